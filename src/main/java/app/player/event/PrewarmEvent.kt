package app.player.event

/**
 * Relayed from a prewarm broadcast while the video detail page is the current screen.
 */
class PrewarmEvent
