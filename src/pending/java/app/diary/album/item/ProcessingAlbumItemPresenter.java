package app.diary.album.item;

import app.res.AppContext;
import app.loader.flow.ItemPresenter;
import app.model.VideoModel;
import app.factory.ColorIds;
import app.factory.ViewIds;
import app.base.core.profile.photos.diary.AppUtils;
import app.diary.text.DateViewHelper;

import android.widget.ImageView;

import u.b.a_2;

/**
 * Raw ItemPresenter; bind casts the model to VideoModel, so it must receive only VideoModel items,
 * which the adapter sends as type 3.
 */
public class ProcessingAlbumItemPresenter extends ItemPresenter {
    public ImageView coverView;

    @Override
    public void bind(@a_2 Object o, @a_2 Object o2) {
        VideoModel model = (VideoModel) this.model;
        AppUtils.setViewSize(coverView, AppUtils.getCoverHeight(), AppUtils.getTotalHeight());
        // Loads coverUrl directly rather than through ThumbnailLoader, with a placeholder chosen
        // from the position.
        int position = getPosition();
        ((a.g.a.j) ((a.g.a.j) a.g.a.c.e(AppContext.getInstance()).a(model.coverUrl)
                .b(DateViewHelper.getCoverPlaceholder(position)))
                .a(ColorIds.no_pic_showed_with_cover_color))
                .a(coverView);
    }

    @Override
    public void initViews() {
        coverView = itemView.findViewById(ViewIds.album_first_line_image);
    }


}
