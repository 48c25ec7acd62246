package app.music.event

/**
 * Carries a single Long category id and nothing else.
 */
class PositionEvent(val categoryId: Long)
