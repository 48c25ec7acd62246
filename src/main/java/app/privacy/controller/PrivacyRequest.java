/*
 * Holds a photo id, a user id and a Visibility. The model-based constructor takes photoId from
 * feedId, userId from videoId and info from status, and the other constructor takes the values as
 * given.
 */
package app.privacy.controller;

import app.model.VideoModel;
import app.video.v1.api.Visibility;

public class PrivacyRequest {
    public Visibility info ;
    public long photoId ;
    public long userId ;

    public PrivacyRequest(VideoModel model){
        photoId = model.feedId ;
        userId = model.videoId ;
        info = model.status ;
        long id = model.templateId ;
    }

    public PrivacyRequest(long photoid,long feedid, long userid, Visibility info){
        photoId = photoid ;
        userId = userid ;
        this.info = info ;
    }
}
