/*
 * Reads and writes the show_random_word flag (default false) in the sp_word_effect store, opened
 * through KvEditor when this object first loads.
 */
package app.garmedor.prefs

import app.cache3.KvEditor

object GarmeDorSettings {

    val preferences = KvEditor.getPreferences("sp_word_effect")

    fun getShowRandomWord(): Boolean? {
        return preferences.getBoolean("show_random_word", false)
    }

    fun setShowRandomWord(flag: Boolean?) {
        preferences.edit().putBoolean("show_random_word",flag!!).apply()
    }
}
