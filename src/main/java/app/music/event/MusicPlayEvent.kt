package app.music.event

import com.braderia.gifshow.bean.Music

/**
 * Same fields as MusicLoadEvent: music, a Long category id and a category page label.
 */
class MusicPlayEvent(
    val music: Music,
    val categoryId: Long,
    val categoryPage: String?,
)
