package app.settings.menu

import com.kwai.mv.settings.SettingsActivity

/**
 * Handed to each row of the settings page so its listeners can reach the activity.
 */
class SettingsMenu(val activity: SettingsActivity)
