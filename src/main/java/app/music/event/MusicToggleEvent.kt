/*
 * Pairs a Music with a Boolean enabled flag in one event object.
 */
package app.music.event

import com.braderia.gifshow.bean.Music

class MusicToggleEvent(
    val music: Music,
    val enabled: Boolean,
)
