package app.marker;

/**
 * Marks the app's own pages.
 */
public interface AppMarker {
}
