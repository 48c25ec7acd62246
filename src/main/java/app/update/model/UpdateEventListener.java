package app.update.model;

/**
 * Declares no methods; it serves only as a type.
 */
public interface UpdateEventListener {
}
