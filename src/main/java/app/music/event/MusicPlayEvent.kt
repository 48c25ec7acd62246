package app.music.event

import com.braderia.gifshow.bean.Music

/**
 * Same fields as MusicLoadEvent: music, a Long timestamp and a source label.
 */
class MusicPlayEvent(
    val music: Music,
    val timestamp: Long,
    val source: String?,
)
