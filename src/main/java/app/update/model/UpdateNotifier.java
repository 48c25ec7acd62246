package app.update.model;

/**
 * Declares no methods, so implementing it adds no obligations.
 */
public interface UpdateNotifier {
}
