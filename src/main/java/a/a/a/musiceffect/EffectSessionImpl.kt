package a.a.a.musiceffect

import avee.player.AveeRenderer

/**
 * Owns one renderer plus a preset table. Renderer resources are freed only through release().
 */
class EffectSessionImpl : EffectController {
    @JvmField
    val presetTable = PresetTable()

    @JvmField
    var mAveeRenderCore: AveeRenderer? = null
    @JvmField
    var buffer = ByteArray(0)

    @JvmField
    var enabled = true

    // Frees every resource held by the renderer before dropping it
    fun release() {
        // A second call does nothing, because the renderer is cleared at the end and every field
        // is null-checked.
        val renderer = mAveeRenderCore
        if (renderer != null) {
            val texture = renderer.texture
            if (texture != null) {
                texture.release()
                renderer.texture = null
            }
        }
        mAveeRenderCore = null
    }

}
