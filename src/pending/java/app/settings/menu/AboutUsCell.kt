package app.settings.menu

import app.res.drawable.R

class AboutUsCell : SettingItem<Any>(R.string.about_us) {
    override fun onBind(model: Any, context: Any) {
        // The bind context must be a SettingsMenu, or the cast throws.
        contentView().setOnClickListener(AboutUsClickListener(context as SettingsMenu))
    }
}
