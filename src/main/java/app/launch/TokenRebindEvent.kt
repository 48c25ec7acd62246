package app.launch

/**
 * Has no fields, so only its type carries meaning.
 */
class TokenRebindEvent
