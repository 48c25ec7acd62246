/*
 * Carries a Music and a no-argument callback to run for it.
 */
package app.music.event

import com.braderia.gifshow.bean.Music

class MusicCallbackEvent(
    val music: Music,
    val callback: () -> Unit,
)
