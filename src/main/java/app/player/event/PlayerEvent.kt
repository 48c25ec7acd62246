package app.player.event

/**
 * Asks the rows of a list to act on the player: source is the list fragment that posts it, type 0
 * asks the row showing item to toggle playback.
 */
class PlayerEvent<T>(val source: Any, val type: Int, val item: T)
