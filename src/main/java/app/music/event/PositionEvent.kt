package app.music.event

/**
 * Carries a single Long position and nothing else.
 */
class PositionEvent(val position: Long)
