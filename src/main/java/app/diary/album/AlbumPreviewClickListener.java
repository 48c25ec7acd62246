/*
 * Click handler for an album cover's corner logo. Each tap creates a PrivacyController for the
 * view's context and calls setPrivacy with the captured video's id and true.
 */
package app.diary.album;

import app.model.VideoModel;
import app.privacy.controller.PrivacyController;

import android.view.View;

public class AlbumPreviewClickListener implements View.OnClickListener {
    public final VideoModel albumModel;

    public AlbumPreviewClickListener(DiaryAlbumItemPresenter diaryAlbumItemPresenter, VideoModel videoModel) {
        this.albumModel = videoModel;
    }

    @Override
    public void onClick(View view) {
        new PrivacyController(view.getContext()).setPrivacy(this.albumModel.videoId, true);
    }
}
