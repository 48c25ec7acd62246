package app.core.main.home.event

/**
 * Has no fields, so only its type carries meaning.
 */
class ReloadEvent
