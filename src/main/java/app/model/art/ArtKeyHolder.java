package app.model.art;

/**
 * Marker interface for layers that load art.
 */
public interface ArtKeyHolder {
}
