package a.a.a.a.preview.event

/**
 * Posted when a template's files have been loaded into the editor, whether or not loading
 * succeeded.
 */
class MvLoadedEvent
