/*
 * Binds one album group row: a date label and a single cover for the group's first video, with a
 * privacy logo and a click that opens the player. While bound, the row is subscribed to EventBus.
 * When a privacy change names one of the group's videos, it updates that video's status and
 * rebinds, so the cover shows the new state.
 */
package app.diary.album;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

import image.resize.ThumbnailSize;
import app.loader.flow.ItemPresenter;
import app.loader.flow.ItemViewHolder;
import app.model.VideoModel;
import app.video.v1.api.Visibility;
import app.privacy.controller.PrivacyController;
import app.factory.ColorIds;
import app.factory.ViewIds;
import app.diary.decor.AppUtils;
import app.diary.text.DateViewHelper;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwai.mv.profile.photos.album.ui.widget.AlbumCoverLayout;
import com.braderia.gifshow.bean.DiaryAlbumModel;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import androidx.annotation.NonNull;

public class DiaryAlbumItemPresenter extends ItemPresenter<DiaryAlbumModel> {
    public TextView dateText;
    public View coverSubItem;
    public AlbumCoverLayout coverLayout;
    public ImageView coverImage;

    @Override
    public void onBind(@NonNull DiaryAlbumModel model, @NonNull ItemViewHolder.ItemContext itemContext) {
        DiaryAlbumModel diaryAlbumModel = getModel();
        // Only the first video of the group is shown, so the list must not be empty.
        VideoModel albumModel = diaryAlbumModel.mAlbumModelList.get(0);
        DateViewHelper.bindDateText(this.dateText, diaryAlbumModel.date);
        // A video without an md5 hides the cover and returns before any image load or EventBus
        // registration.
        if (TextUtils.isEmpty(albumModel.videoMd5)) {
            this.coverSubItem.setVisibility(View.GONE);
            return;
        }
        this.coverSubItem.setVisibility(View.VISIBLE);
        AlbumCoverLayout albumCoverLayout = this.coverLayout;
        ImageView imageView = this.coverImage;
        int position = getPosition();
        // The placeholder color depends on the adapter position; a failed load shows the
        // no-picture color.
        RequestBuilder<Drawable> request = Glide.with(imageView).asDrawable().placeholder(DateViewHelper.getFallbackDrawable(position)).error(ColorIds.no_pic_showed_color);
        // The helper receives the builder before into() starts the request.
        app.common.AppUtils.loadModelImage(request, albumModel, ThumbnailSize.MIDDLE);
        request.into(imageView);
        imageView.setOnClickListener(new OpenAlbumClickListener(this, imageView, albumModel));
        albumCoverLayout.bindCover(albumModel.status, albumModel.unvisitedServerVideo, 1);
        albumCoverLayout.rightBottomLogo.setOnClickListener(new AlbumPreviewClickListener(this, albumModel));
        // Guarded because EventBus rejects a second registration of the same subscriber, and
        // onBind can run again while still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initViews() {
        View view = this.getView();
        this.dateText = view.findViewById(ViewIds.album_time);
        this.coverSubItem = view.findViewById(ViewIds.album_one_sub_item);
        this.coverLayout = view.findViewById(ViewIds.image_1);
        this.coverImage = this.coverLayout.findViewById(ViewIds.album_cover_image);
        AppUtils.setItemSize(this.coverImage);
    }

    @Override
    public void unbind() {
        EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PrivacyController.PrivacyChangeEvent event) {
        DiaryAlbumModel albumData = getModel();
        if (albumData != null) {
            List<VideoModel> albumModelList = albumData.mAlbumModelList;
            if (albumModelList != null) {
                for (VideoModel albumModel : albumModelList) {
                    // Every video with the matching id gets the new status, and the whole row is
                    // rebound, which reruns onBind.
                    if (albumModel.videoId == event.photoId) {
                        albumModel.status = event.toPublic ? Visibility.PUBLIC : Visibility.PRIVATE;
                        bind(albumData, getCallerContext());
                    }
                }
            }
        }
    }
}
