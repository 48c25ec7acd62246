package app.mv.event

/**
 * 占位事件
 */
class PlaceholderEvent
