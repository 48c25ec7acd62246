package app.music.event

import app.music.model.StatefulMusic

/**
 * Pairs a list item with the category id of its list.
 */
class ItemOffsetEvent(
    val item: StatefulMusic,
    val categoryId: Long,
)
