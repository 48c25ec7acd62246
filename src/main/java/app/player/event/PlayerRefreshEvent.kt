package app.player.event

/**
 * Posted when a ping request reaches the home screen's player.
 */
class PlayerRefreshEvent
