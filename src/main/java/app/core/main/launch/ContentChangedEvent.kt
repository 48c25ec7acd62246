package app.core.main.launch

/**
 * Has no fields, so only its type carries meaning.
 */
class ContentChangedEvent
