package app.settings.menu

import app.res.drawable.R

class RateUsCell : SettingItem<Any>(R.string.rate_us) {
    override fun onBind(model: Any, context: Any) {
        // The bind context must be a SettingsMenu, or the cast throws ClassCastException.
        contentView().setOnClickListener(RateUsClickListener(context as SettingsMenu))
    }
}
