/*
 * Video metadata for a share, giving its video URL and duration.
 */
package app.share.model;

public abstract class ShareVideo implements ShareMediaMetaData {

    public abstract String getVideoUrl();

    public abstract int getDuration();

}
