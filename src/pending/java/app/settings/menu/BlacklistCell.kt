package app.settings.menu

import android.content.Context
import app.res.drawable.R

class BlacklistCell : SettingItem<Any>(R.string.blacklist) {
    override fun onBind(model: Any, context: Any) {
        contentView().setOnClickListener(BlacklistClickListener(this))
    }

    companion object {
        /**
         * Exposes the cell's context() to BlacklistClickListener, which holds only the cell.
         */
        @JvmStatic
        fun getContext(cell: BlacklistCell): Context =
            cell.context()
    }
}
