/*
 * Click handler for a regular album cover that opens the video viewer for its item. On each tap it
 * first strips the first AI item from the shared album list, then passes that list and the album's
 * dateKey to openProfileVideo.
 */
package app.diary.album.item;

import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import app.model.VideoModel;
import app.diary.decor.AppUtils;

public class AlbumItemClickListener implements View.OnClickListener  {


    public final FirstLineAlbumPresenter presenter;
    public final ImageView imageView;
    public final VideoModel item;

    public AlbumItemClickListener(FirstLineAlbumPresenter presenter, ImageView imageView, VideoModel item) {
        this.presenter = presenter;
        this.imageView = imageView;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // removeProcessingItem mutates the album list and posts an IndexHolder on each click
        // before the list is handed to the viewer.
        AppUtils.openProfileVideo(imageView.getContext(), item,
                (ArrayList<VideoModel>) FirstLineAlbumPresenter.removeProcessingItem(presenter), false,
                presenter.albumModel.dateKey);
    }
}
