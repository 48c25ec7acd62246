/*
 * Renders a diary album entry that shows two video covers under a date label. initViews looks the
 * views up once, and onBind fills them from the current model. Each cover loads a middle-size
 * thumbnail through Glide, opens the album's video list when tapped, and has a corner button that
 * asks PrivacyController to make that video public. onBind registers the presenter on the default
 * EventBus and unbind unregisters it. In between, a privacy change for any video in the album
 * updates that video's status and rebinds the whole item, so the cover overlays show the new
 * state.
 */
package app.diary.album;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.Glide;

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

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwai.mv.profile.photos.album.ui.widget.AlbumCoverLayout;
import com.braderia.gifshow.bean.DiaryAlbumModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import androidx.annotation.NonNull;

public class DiaryAlbumDoubleCoverPresenter extends ItemPresenter<DiaryAlbumModel> {


    public ImageView cover1Image;
    public ImageView cover2Image;
    public TextView timeText;

    public AlbumCoverLayout cover1;
    public AlbumCoverLayout cover2;
    @Override
    public void onBind(@NonNull DiaryAlbumModel diaryAlbumModel, @NonNull ItemViewHolder.ItemContext itemContext) {
        // Uses getModel() rather than the parameter. The album list must hold at least two videos,
        // because indexes 0 and 1 are read without a size check and a shorter list throws
        // IndexOutOfBoundsException.
        final DiaryAlbumModel model = getModel();
        DateViewHelper.bindDateText(timeText, model.date);
        final VideoModel video1 = model.mAlbumModelList.get(0);
        final VideoModel video2 = model.mAlbumModelList.get(1);
        bindCover(cover1, cover1Image, video1, getPosition(), 1);
        bindCover(cover2, cover2Image, video2, getPosition(), 2);

        // onBind runs again on every rebind, including the one triggered from onEvent. Registering
        // an already registered subscriber makes EventBus throw, so the call is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initViews() {
        timeText = (TextView) findViewById(ViewIds.album_time);
        cover1 = (AlbumCoverLayout) findViewById(ViewIds.image_1);
        cover2 = (AlbumCoverLayout) findViewById(ViewIds.image_2);
        // Both covers use the same inner id, so each lookup is scoped to its own AlbumCoverLayout
        // to get two distinct image views.
        cover1Image = cover1.findViewById(ViewIds.album_cover_image);
        cover2Image = cover2.findViewById(ViewIds.album_cover_image);
        AppUtils.setItemSize(cover1Image);
        AppUtils.setItemSize(cover2Image);
    }

    @Override
    public void unbind() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the handler rebinds views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PrivacyController.PrivacyChangeEvent event) {
        final DiaryAlbumModel model = getModel();
        if (model == null) {
            return;
        }
        List<VideoModel> photos = model.mAlbumModelList;
        if (photos == null) {
            return;
        }

        for (VideoModel photo : photos) {
            // Every video whose id matches is updated and triggers a full rebind of the item, not
            // only the matching cover.
            if (photo.videoId == event.photoId) {
                photo.status = event.toPublic ? Visibility.PUBLIC : Visibility.PRIVATE;
                bind(model, getCallerContext());
            }
        }
    }

    /**
     * number is the cover's 1-based slot (1 or 2 here) and is passed through unchanged to the
     * layout.
     */
    public final void bindCover(AlbumCoverLayout coverLayout, ImageView coverImage,
            final VideoModel video, int currentPosition, final int number) {
        RequestBuilder<Drawable> request = Glide.with(coverImage).asDrawable()
                .placeholder(DateViewHelper.getPlaceholderDrawable(currentPosition))
                .error(ColorIds.no_pic_showed_color);
        // The helper sets the image source on the request, so it must run before into() starts the
        // load.
        app.common.AppUtils.loadModelImage(request, video, ThumbnailSize.MIDDLE);
        request.into(coverImage);
        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getModel() is read at click time, so the tap passes the album list as it is
                // then, not as it was at bind.
                AppUtils.openProfileVideo(coverImage.getContext(),
                        video,
                        (ArrayList<VideoModel>) getModel().mAlbumModelList, false, "");
            }
        });
        coverLayout.bindCover(video.status, video.unvisitedServerVideo, number);
        coverLayout.rightBottomLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The corner button only ever requests public (true); the status change comes back
                // through onEvent.
                new PrivacyController(v.getContext()).setPrivacy(video.videoId, true);
            }
        });
    }

}
