/*
 * Click handler that opens the profile video player at the tapped video and passes along the whole
 * group list.
 */
package app.diary.album;

import app.model.VideoModel;
import app.diary.decor.AppUtils;

import android.view.View;
import android.widget.ImageView;

import com.braderia.gifshow.bean.DiaryAlbumModel;

import java.util.ArrayList;

public class OpenAlbumClickListener implements View.OnClickListener {
    public final DiaryAlbumItemPresenter presenter;
    public final VideoModel albumModel;
    public final ImageView coverView;

    public OpenAlbumClickListener(DiaryAlbumItemPresenter diaryAlbumItemPresenter, ImageView imageView, VideoModel videoModel) {
        this.presenter = diaryAlbumItemPresenter;
        this.coverView = imageView;
        this.albumModel = videoModel;
    }

    @Override
    public void onClick(View view) {
        // The list is read from the presenter's model at click time, and it must be an ArrayList
        // or the cast throws.
        AppUtils.openProfileVideo(this.coverView.getContext(), this.albumModel, (ArrayList) ((DiaryAlbumModel) this.presenter.getModel()).mAlbumModelList, false, "");
    }
}
