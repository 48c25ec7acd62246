/*
 * Stores byte payloads tagged by frequency in a copy-on-write list and finds the entry whose
 * frequency is closest to a requested value.
 */
package a.a.a.musiceffect

import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs

class PresetTable {
    /**
     * A copy-on-write list lets findClosestPreset iterate a snapshot while other threads add
     * entries, without a ConcurrentModificationException.
     */
    @JvmField
    val presets = CopyOnWriteArrayList<PresetEntry>()

    class PresetEntry constructor(@JvmField val frequency: Double, @JvmField val data: ByteArray)

    /**
     * Scans every entry in a single pass. An empty table gives null, and a NaN query also gives
     * null because no difference compares as smaller. On a tie the earlier entry wins, so with
     * entries at 100 and 200 a query of 150 returns the entry at 100.
     */
    fun findClosestPreset(frequency: Double): PresetEntry? {
        var minDifference = Double.MAX_VALUE
        var closest: PresetEntry? = null
        for (preset in presets) {
            val difference = abs(preset.frequency - frequency)
            if (difference < minDifference) {
                closest = preset
                minDifference = difference
            }
        }
        return closest
    }
}
