package app.profile.ai

import app.ai.model.AiTemplateRecord
import app.ai.prefs.AiPrefs
import com.google.gson.Gson

/**
 * The AI template record that AiPrefs keeps, looked up by its type.
 */
object AiManager {

    /**
     * The stored record when its type matches, else null (also when none is stored).
     */
    fun getRecord(type: Int): AiTemplateRecord? {
        val json = AiPrefs.model
        if (json.isEmpty()) return null
        val record = try {
            Gson().fromJson(json, AiTemplateRecord::class.java)
        } catch (e: Exception) {
            null
        }
        return record?.takeIf { it.type == type }
    }
}
