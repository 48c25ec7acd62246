package app.settings.menu

import android.app.Activity
import android.content.Intent

/**
 * A settings row that opens one page of its own (language, export size, feedback channels).
 */
class PageCell(titleRes: Int, private val page: Class<out Activity>) : SettingItem<Any>(titleRes) {
    override fun onBind(model: Any, context: Any) {
        val activity = (context as SettingsMenu).activity
        contentView().setOnClickListener { activity.startActivity(Intent(activity, page)) }
    }
}
