/*
 * Shows the cover of an album item whose video is still being generated. It sizes the cover view,
 * then loads coverUrl through Glide with a position-based placeholder and a cover-specific error
 * color. It attaches no click handling and no EventBus subscription.
 */
package app.diary.album.item;

import com.bumptech.glide.Glide;

import app.res.AppContext;
import app.loader.flow.ItemPresenter;
import app.model.VideoModel;
import app.factory.ColorIds;
import app.factory.ViewIds;
import app.diary.decor.AppUtils;
import app.diary.text.DateViewHelper;

import android.widget.ImageView;

import androidx.annotation.NonNull;

public class ProcessingAlbumItemPresenter extends ItemPresenter {
    public ImageView coverView;

    @Override
    public void onBind(@NonNull Object o, @NonNull Object o2) {
        // The presenter extends the raw ItemPresenter, so the model is cast. The adapter creates
        // it only for items flagged as generating.
        VideoModel model = (VideoModel) getModel();
        AppUtils.setViewSize(coverView, AppUtils.getCoverHeight(), AppUtils.getTotalHeight());
        int position = getPosition();
        // Loads through the application context instead of the view, so Glide ties the request to
        // the application lifecycle rather than a screen's.
        Glide.with(AppContext.getInstance()).load(model.coverUrl)
                .placeholder(DateViewHelper.getPlaceholderDrawable(position))
                .error(ColorIds.no_pic_showed_with_cover_color)
                .into(coverView);
    }

    @Override
    public void initViews() {
        coverView = view.findViewById(ViewIds.album_first_line_image);
    }


}
