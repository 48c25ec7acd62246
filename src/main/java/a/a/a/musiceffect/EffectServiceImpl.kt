/*
 * Implements EffectService by creating new effect sessions and turning a preset type name into an
 * AveePreset.PresetType.
 */
package a.a.a.musiceffect

import avee.player.AveePreset

class EffectServiceImpl : EffectService {
    fun createSession(): EffectController {
        return EffectSessionImpl()
    }

    /**
     * A null name gives null, and any exception from valueOf, such as for an unmatched name, is
     * caught and also gives null.
     */
    fun parsePreset(typeName: String?): AveePreset.PresetType? {
        return try {
            if (typeName != null) {
                return AveePreset.PresetType.valueOf(typeName)
            } else {
                null
            }
        } catch (exception: Exception) {
            null
        }
    }
}
