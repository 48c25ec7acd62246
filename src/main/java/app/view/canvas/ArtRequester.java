package app.view.canvas;

/**
 * ArtLayer casts this to InternalDataProvider to reach the preset and the image loader.
 */
public interface ArtRequester {
}
