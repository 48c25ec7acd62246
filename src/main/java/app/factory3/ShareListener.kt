package app.factory3

/**
 * Marker type with no members; ShareController wraps it in ShareCallbackAdapter before dispatch.
 */
interface ShareListener
