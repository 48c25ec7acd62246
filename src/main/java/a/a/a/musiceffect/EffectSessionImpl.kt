package a.a.a.musiceffect

import avee.player.AveeRenderer

/**
 * Owns one renderer plus a preset table. Renderer resources are freed only through release().
 */
class EffectSessionImpl : EffectController {
    val presetTable = PresetTable()

    var player: AveeRenderer? = null
    var buffer = ByteArray(0)

    var enabled = true

    // Frees every resource held by the renderer before dropping it
    fun release() {
        // A second call does nothing, because player is cleared at the end and every field is
        // null-checked.
        val renderer = player
        if (renderer != null) {
            val audioDecoder = renderer.audioDecoder
            if (audioDecoder != null) {
                audioDecoder.release()
                // Each field is nulled right after its release, so a later pass skips it instead
                // of releasing it twice.
                renderer.audioDecoder = null
            }
            val surface = renderer.surface
            if (surface != null) {
                surface.release()
                renderer.surface = null
            }
            val visualizer = renderer.visualizer
            if (visualizer != null) {
                val resources = visualizer.resources
                if (resources != null) {
                    val firstBuffer = resources.firstBuffer
                    if (firstBuffer != null) {
                        firstBuffer.release()
                        resources.firstBuffer = null
                    }
                    val secondBuffer = resources.secondBuffer
                    if (secondBuffer != null) {
                        secondBuffer.release()
                        resources.secondBuffer = null
                    }
                    val thirdBuffer = resources.thirdBuffer
                    if (thirdBuffer != null) {
                        thirdBuffer.release()
                        resources.thirdBuffer = null
                    }
                    val fourthBuffer = resources.fourthBuffer
                    if (fourthBuffer != null) {
                        fourthBuffer.release()
                        resources.fourthBuffer = null
                    }
                    val fifthBuffer = resources.fifthBuffer
                    if (fifthBuffer != null) {
                        fifthBuffer.release()
                        resources.fifthBuffer = null
                    }
                    val firstProgram = resources.firstProgram
                    if (firstProgram != null) {
                        firstProgram.release()
                        resources.firstProgram = null
                    }
                    val secondProgram = resources.secondProgram
                    if (secondProgram != null) {
                        secondProgram.release()
                        resources.secondProgram = null
                    }
                    val thirdProgram = resources.thirdProgram
                    if (thirdProgram != null) {
                        thirdProgram.release()
                        resources.thirdProgram = null
                    }
                    val shaderPass = resources.shaderPass
                    if (shaderPass != null) {
                        // Only the pass's buffer is released here. The pass itself goes when
                        // resources is detached below.
                        shaderPass.buffer.release()
                    }
                    // Walks exactly 20 slots in each array, skipping empty ones. Both arrays must
                    // hold at least 20 entries.
                    for (i in 0 until 20) {
                        resources.programs[i]?.release()
                        resources.layers[i]?.release()
                    }
                    // Detached only after its members are released, because they are reached
                    // through it.
                    visualizer.resources = null
                }
                renderer.visualizer = null
            }
        }
        player = null
    }

}
