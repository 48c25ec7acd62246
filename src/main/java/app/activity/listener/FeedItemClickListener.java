/*
 * Opens the editor for a tapped feed album item and tags the launch with the FEED page source.
 */
package app.activity.listener;

import app.diary.decor.AppUtils;
import app.media.adapter.AlbumAdapter;
import app.log.PageSource;
import app.model.VideoModel;

import com.kwai.mv.activity.FeedActivity;

public class FeedItemClickListener implements AlbumAdapter.AlbumListener {
    public final FeedActivity activity;

    public FeedItemClickListener(FeedActivity feedActivity) {
        this.activity = feedActivity;
    }

    public void onItemClick(VideoModel videoModel, int position) {
        // Taps that arrive with a null model are ignored.
        if (videoModel != null) {
            AppUtils.openEditor(this.activity, videoModel, PageSource.FEED, 1);
        }
    }
}
