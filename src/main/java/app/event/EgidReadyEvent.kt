package app.event

/**
 * Posted once AppKeys holds the eGid; has no fields, so only its type carries meaning.
 */
class EgidReadyEvent
