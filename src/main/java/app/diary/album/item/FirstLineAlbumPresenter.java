/*
 * Presents a regular item in the album's first row. It binds the privacy overlay, title,
 * thumbnail, a tap that opens the viewer and an edit button, and picks its edit styling from
 * AppSettings. While bound it listens on the default EventBus for privacy changes to its own video
 * and rebinds. Before any viewer is opened, the static removeProcessingItem strips the first AI
 * item from the shared album list.
 */
package app.diary.album.item;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.Glide;

import app.res.AppSettings;
import image.resize.ThumbnailSize;
import app.loader.flow.ItemPresenter;
import app.loader.flow.ItemViewHolder;
import app.log.Analytics;
import app.model.VideoModel;
import app.video.v1.api.Visibility;
import app.privacy.controller.PrivacyController;
import app.privacy.controller.PrivacyRequest;
import app.factory.ColorIds;
import app.factory.DrawableIds;
import app.factory.StringResources;
import app.factory.ViewIds;
import app.diary.decor.AppUtils;
import app.diary.album.holder.IndexHolder;
import app.diary.text.DateViewHelper;

import android.text.TextUtils;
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

public class FirstLineAlbumPresenter extends ItemPresenter<VideoModel> {
    public DiaryAlbumModel albumModel;

    public FirstLineAlbumPresenter(DiaryAlbumModel albumModel) {
        this.albumModel = albumModel;
    }

    // Removes the first item carrying AI data from the album list and posts its former index.
    public static List removeProcessingItem(FirstLineAlbumPresenter presenter) {
        // Works on the album's own list, not a copy. For example, [A, AI, B] loses index 1,
        // IndexHolder(1) is posted, and [A, B] is returned. With no AI item the list is returned
        // unchanged and nothing is posted.
        List<VideoModel> mAlbumModelList = presenter.albumModel.mAlbumModelList;
        for (int i = 0; i < mAlbumModelList.size(); i++) {
            if (mAlbumModelList.get(i).aiExtra != null) {
                mAlbumModelList.remove(i);
                EventBus.getDefault().post(new IndexHolder(i));
                break;
            }
        }
        return mAlbumModelList;
    }

    @Override
    public void unbind() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PrivacyController.PrivacyChangeEvent event) {
        // Only this presenter's single video is checked, so one event rebinds at most one
        // first-row item.
        VideoModel photo = getModel();
        if (photo == null) {
            return;
        }
        if (photo.videoId == event.photoId) {
            photo.status = event.toPublic ? Visibility.PUBLIC : Visibility.PRIVATE;
            bind(photo, getCallerContext());
        }
    }

    @Override
    public void onBind(@NonNull VideoModel videoModel, @NonNull ItemViewHolder.ItemContext itemContext) {
        final VideoModel video = getModel();
        // Built once per bind. The edit tap reads its userId and info as they were at bind time,
        // not after a later privacy change.
        final PrivacyRequest privacyRequest = new PrivacyRequest(video);
        View view = getView();
        AppUtils.setTallSize(view);
        final AlbumCoverLayout firstLineLayout = view.findViewById(ViewIds.album_first_line_image);
        firstLineLayout.bindCover(video.status, video.unvisitedServerVideo, 1);
        firstLineLayout.rightBottomLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PrivacyController(v.getContext()).setPrivacy(video.videoId, true);
                Analytics.reporter.logEvent("Show", "ProfilePrivatePublish", null);
            }
        });
        View editLayout = view.findViewById(ViewIds.album_first_line_edit_layout);
        TextView titleLayout = view.findViewById(ViewIds.album_first_line_text);
        // An empty or null description shows the default title in 60% black; otherwise the
        // description is shown in full black.
        if (TextUtils.isEmpty(video.description)) {
            titleLayout.setText(StringResources.video_title_default);
            titleLayout.setTextColor(titleLayout.getContext().getResources().getColor(ColorIds.black_alpha60));
        } else {
            titleLayout.setText(video.description);
            titleLayout.setTextColor(titleLayout.getContext().getResources().getColor(ColorIds.black));
        }
        final ImageView imageView = firstLineLayout.findViewById(ViewIds.album_cover_image);
        // Width and height come from different helpers here, cover height and item height, so the
        // image is not forced square.
        AppUtils.setViewSize(imageView, AppUtils.getCoverHeight(), AppUtils.getItemHeight());
        int currentPosition = getPosition();
        RequestBuilder<Drawable> request = Glide.with(imageView).asDrawable()
                .placeholder(DateViewHelper.getPlaceholderDrawable(currentPosition))
                .error(ColorIds.no_pic_showed_color);
        app.common.AppUtils.loadModelImage(request, video, ThumbnailSize.MIDDLE);
        request.into(imageView);
        imageView.setOnClickListener(new AlbumItemClickListener(this, imageView, video));
        editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing opens only when userId is not -1 and info is PRIVATE. The editor flag
                // true is passed with the album list minus its AI item.
                boolean publicCanEdit = privacyRequest.userId != -1 && privacyRequest.info == Visibility.PRIVATE;
                if (publicCanEdit) {
                    AppUtils.openProfileVideo(imageView.getContext(), video, (ArrayList<VideoModel>) removeProcessingItem(FirstLineAlbumPresenter.this), true, albumModel.dateKey);
                } else {
                    // Otherwise, info at or after PUBLIC in Visibility's ordering gets a
                    // cannot-edit toast. Any other case does nothing except the analytics call
                    // below.
                    boolean privateCanEdit = privacyRequest.userId != -1 && privacyRequest.info.compareTo(Visibility.PUBLIC) >= 0;
                    if (privateCanEdit) {
                        AppUtils.showToastById(StringResources.can_not_edit);
                    }
                }
                // Logged on every tap of the edit area, whichever branch ran.
                Analytics.logClick("ProfileClickToEditDescription", null);
            }
        });
        // When the setting is on, the edit icon changes, the edit area's background is cleared and
        // the item gets its own background. The off branch only sets the icon.
        if (AppSettings.isEnabled) {
            ImageView editImageView = view.findViewById(ViewIds.album_first_line_edit_image);
            editImageView.setImageResource(DrawableIds.profile_album_edit);
            editLayout.setBackground(null);
            getView().setBackgroundResource(DrawableIds.profile_album_item_background_for_inter);
        } else {
            ImageView editImageView = view.findViewById(ViewIds.album_first_line_edit_image);
            editImageView.setImageResource(DrawableIds.diary_album_edit);

        }

        // Guarded since the event handler rebinds through here, and a second EventBus registration
        // would throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
