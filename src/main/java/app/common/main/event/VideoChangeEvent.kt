package app.common.main.event

/**
 * Carries no data; ProfilePublicFragment subscribes to it.
 */
class VideoChangeEvent
