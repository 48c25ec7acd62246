package app.factory3

/**
 * Marker type with no members; ShareController wraps it in ShareResultCallback before dispatch.
 */
interface ShareListener
