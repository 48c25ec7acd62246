package app.mv.select.event

import app.model.VideoModel

/**
 * Posted after a listed item was matched by its template id and updated
 */
class ItemSelectedEvent(val item: VideoModel)
