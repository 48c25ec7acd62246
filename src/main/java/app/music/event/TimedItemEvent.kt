package app.music.event

import app.music.model.StatefulMusic

/**
 * MusicListFragment acts only when categoryId equals -2, its list id.
 */
class TimedItemEvent(
    val item: StatefulMusic,
    val categoryId: Long,
)
