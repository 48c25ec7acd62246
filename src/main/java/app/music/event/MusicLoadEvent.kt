package app.music.event

import com.braderia.gifshow.bean.Music

/**
 * Same fields as MusicPlayEvent: music, a Long timestamp and a source label.
 */
class MusicLoadEvent(
    val music: Music,
    val timestamp: Long,
    val source: String?,
)
