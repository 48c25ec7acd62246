package app.videodetail

/**
 * An event for the video detail page's presenter.
 */
class DetailEvent
