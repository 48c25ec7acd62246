package app.profile.ai.event

/**
 * Has no fields, so only its type carries meaning.
 */
class AiRefreshEvent
