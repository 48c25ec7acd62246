package app.player.event

/**
 * Posted when a reset request reaches the home screen's player.
 */
class PlayerResetEvent
