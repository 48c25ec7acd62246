package app.settings.menu

import android.content.Context
import android.view.View
import android.widget.TextView
import app.res.drawable.ViewIds
import app.ui.binding.AdapterBase

/**
 * One row of a settings page: the row's own view, titled with the given string.
 */
open class SettingItem<T>(private val titleRes: Int) : AdapterBase<Any, T>() {

    override fun initViews() {
        contentView().findViewById<TextView>(ViewIds.title)?.setText(titleRes)
    }

    fun contentView(): View = getView<View>()

    fun context(): Context = getContext()
}
