package app.player.event

/**
 * Relayed from a ping broadcast while the video detail page is the current screen.
 */
class PingEvent
