package app.music.event

import app.music.model.StatefulMusic

/**
 * Pairs a list item with a Long offset.
 */
class ItemOffsetEvent(
    val item: StatefulMusic,
    val offset: Long,
)
