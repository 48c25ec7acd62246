/*
 * Audio metadata for a share, giving its URL and duration; fromMessage pulls it out of a
 * ShareMessage and fails Checks.checkArgument when the metadata is null or of another type.
 */
package app.share.model;

import app.util.Checks;

public abstract class ShareAudio implements ShareMediaMetaData {

    public static ShareAudio fromMessage(ShareContent message) {
        ShareMediaMetaData metaData = ((ShareMessage) message).mediaMetaData;
        Checks.checkArgument(metaData instanceof ShareAudio, "mediaMetaData must instance of ShareAudio");
        return (ShareAudio) metaData;
    }

    public abstract String getAudioUrl();

    public abstract int getDuration();

}
