package app.share.api;

/**
 * Marker interface that declares no members.
 */
public interface ShareTag {
}
