package app.settings.menu

import app.res.drawable.R

class AboutUsCell : SettingItem(R.string.about_us) {
    override fun bind(model: Any, context: Any) {
        // The bind context must be a SettingsMenu, or the cast throws.
        contentView().setOnClickListener(AboutUsClickListener(context as SettingsMenu))
    }
}
