package app.music.event

import com.braderia.gifshow.bean.Music

/**
 * Same fields as MusicPlayEvent: music, a Long category id and a category page label.
 */
class MusicLoadEvent(
    val music: Music,
    val categoryId: Long,
    val categoryPage: String?,
)
