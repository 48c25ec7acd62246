package app.mv.model2

import com.google.gson.annotations.SerializedName
import avee.player.AveePreset
import java.util.Objects

// Equality and hash only look at the preset type; the cover is not compared.
class PresetItem(@field:SerializedName("cover") @JvmField val cover: Int, @field:SerializedName("aveePresetType") @JvmField val presetType: AveePreset.PresetType?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PresetItem) {
            return false
        }
        if (presetType != other.presetType) {
            return false
        }
        return true
    }

    /**
     * Hashes only the preset type, matching equals, so items that differ just in cover collide and
     * count as equal in sets.
     */
    override fun hashCode() = Objects.hash(presetType)
    override fun toString() = presetType?.name ?: ""
}
