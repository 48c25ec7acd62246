package app.common.main.content.event

/**
 * Carries no data; ProfilePublicFragment refreshes its list when it is posted.
 */
class ContentUpdateEvent
