/*
 * Marker type for the optional platform-specific model held in ShareMessage.shareExpandModel.
 */
package app.share.model;

public interface ShareExpandable {
}
