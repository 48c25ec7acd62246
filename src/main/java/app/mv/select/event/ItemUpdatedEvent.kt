package app.mv.select.event

import app.model.VideoModel

/**
 * Posted after the like state of a listed item changed
 */
class ItemUpdatedEvent(val item: VideoModel)
