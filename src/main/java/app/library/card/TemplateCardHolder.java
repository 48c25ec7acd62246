/*
 * Binds one template card in a library list and plays its preview video inline. onBound fills in
 * the texts, the tag badge, the sized cover and the favourite, delete and play handlers. Playback
 * starts only when a SelectableItem event with index 0 names this card's template; it builds a
 * texture view and an IjkMediaPlayer, and stopPlay tears both down. The holder shares its views,
 * mediaPlayer, playing flag and playStartTime with PlayerPreparedListener, PlayerSurfaceListener,
 * TextureSurfaceListener and PlayerReleaser. Deletions and unfavourites come back to every holder
 * as Timestamp events.
 */
package app.library.card;

import app.badge.BadgeStyler;
import app.base.PageActivity;
import app.cache.ResourceUtils;
import app.cache.media.AssetUtils;
import app.cache2.CacheDirs;
import app.diary.decor.AppUtils;
import app.feed.exposure.ExposureTracker;
import app.feed.exposure.ItemLoadListener;
import app.feed.scroll.FeedPlayHelper;
import app.launch.LibraryEmptyEvent;
import app.launch.PlayFailEvent;
import app.launch.SelectableItem;
import app.launch.Timestamp;
import app.library.cover.CoverRequestListener;
import app.log.EventTracker;
import app.media.adapter.SingleLibraryAdapter;
import app.model.MvTemplate;
import app.mv.launch.MvLauncher;
import app.mv.model.MvData;
import app.network.retrofit.SchedulerProvider;
import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.StringRes;
import app.res.ViewIds;
import app.text2.TextHelper;
import app.ui.dialog.AlertListDialog;
import app.ui.list.CompositeBinder;
import app.v1.sticker.TemplateApiKt;
import app.v1.sticker.TemplateSource;
import app.widget.texture.RoundedTextureView;
import image.resize.ThumbnailSize;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import androidx.collection.ArrayMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Every live holder stays on the bus until onDetached, so each card receives every SelectableItem,
 * PlayFailEvent and Timestamp event and decides for itself whether the event applies to it.
 */
public class TemplateCardHolder extends CompositeBinder<MvTemplate> {

    public SingleLibraryAdapter templateList;
    public int coverWidth, coverHeight;
    public PageActivity activity;
    /**
     * When true, the favourite toggle is hidden, long-presses offer deletion, and PlayFailEvent
     * and Timestamp events are ignored.
     */
    public boolean editable;
    public ExposureTracker exposureTracker;
    public int cornerRadius;
    /**
     * Receives the play and stop requests from the play area; its currentItem is set to this
     * card's template when playback starts here.
     */
    public FeedPlayHelper playController;

    public TemplateCardHolder(SingleLibraryAdapter templateList,
                              PageActivity activity,
                              ExposureTracker exposureTracker, boolean editable, FeedPlayHelper playController, int fromType) {
        this.templateList = templateList;
        // The cover box is the screen width less 40dp, and its height is 57/50 of that width; for
        // example, a 1000px width gives 1000 * 57 / 50 = 1140px.
        this.coverWidth = app.diary.decor.AppUtils.getScreenWidth() - app.diary.decor.AppUtils.dpToPx(40.0F);
        this.coverHeight = coverWidth * 57 / 50;
        cornerRadius = (int) app.cache.ResourceUtils.getDimension(ResourceIds.template_card_radius);
        this.activity = activity;
        this.editable = editable;
        this.exposureTracker = exposureTracker;
        this.playController = playController;

        this.fromType = fromType;

        // Without this registration the @Subscribe handlers below never run; it is undone in
        // onDetached.
        EventBus.getDefault().register(this);
    }

    /**
     * Passed to the editor as the library category id in startMaking.
     */
    public int fromType;

    @Override
    public void onBound() {
        MvTemplate template = getData();
        View rootView = getRootView();
        Context context = rootView.getContext();
        TextView timeView = rootView.findViewById(ViewIds.tv_time);
        timeView.setText(AppUtils.formatDuration(template.duration));
        TextView imageCountView = rootView.findViewById(ViewIds.tv_img_count);
        imageCountView.setText(String.valueOf(template.getVisibleMaterialCount()));
        TextView nameView = rootView.findViewById(ViewIds.tv_name);
        nameView.setText(template.templateDisplayName);
        TextView textCountView = rootView.findViewById(ViewIds.tv_text_count);
        TextView newTagView = rootView.findViewById(ViewIds.tv_new);
        ImageView favoriteToggle = rootView.findViewById(ViewIds.favorite_toggle);
        // Ends any preview left over from the previous binding before the view fields are re-read.
        // On a fresh holder, playing is false, so stopPlay returns before it touches the
        // still-null views.
        stopPlay();
        coverView = rootView.findViewById(ViewIds.iv_cover);
        playHolder = rootView.findViewById(ViewIds.play_holder);
        playButton = rootView.findViewById(ViewIds.iv_play);

        // A flagged count of zero or less hides the badge instead of showing 0.
        if(template.getFlaggedCount()<=0){
            textCountView.setVisibility(View.GONE);
        }else{
            textCountView.setVisibility(View.VISIBLE);
            textCountView.setText(String.valueOf(template.getFlaggedCount()));

        }


        // A server-sent tag takes priority; only without one does showTag pick a built-in badge.
        if (template.tag != null) {
            BadgeStyler.applyTagStyle(newTagView, template.tag);
        } else {
            // cases are ordinals of the template's tag kind
            switch (template.showTag.ordinal()) {
                case 6:
                    newTagView.setVisibility(View.VISIBLE);
                    newTagView.setText(ResourceUtils.getString(StringRes.limit_time));
                    newTagView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    break;
                case 2:
                    newTagView.setVisibility(View.VISIBLE);
                    newTagView.setText(StringRes.new_tag);
                    newTagView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    break;
                case 5:
                    showTagIcon(newTagView, DrawableIds.ic_template_tag_server);
                    break;
                case 7:
                    showTagIcon(newTagView, DrawableIds.ic_template_tag_camera);
                    break;
                default:
                    // Any other ordinal shows the server icon for SERVER-mode templates and hides
                    // the badge for the rest.
                    if (template.templateMode == TemplateSource.SERVER) {
                        showTagIcon(newTagView, DrawableIds.ic_template_tag_server);
                    } else {
                        newTagView.setVisibility(View.GONE);
                    }
                    break;
            }
        }

        int height, width;
        // This is integer division, so the ratio is positive only when width >= height. Landscape
        // and square videos fill coverWidth, and portrait ones fill coverHeight. For example,
        // 1080x1920 gives 0, so height = coverHeight and width = coverHeight * 1080 / 1920. Both
        // sizes must be positive, since each branch divides by one of them.
        if (template.width / template.height > 0) {
            width = coverWidth;
            height = width * template.height / template.width;
        } else {
            height = coverHeight;
            width = height * template.width / template.height;
        }
        ConstraintLayout.LayoutParams lp;
        // Existing ConstraintLayout params are reused so their constraints survive; only the size
        // is overwritten.
        if (coverView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            lp = (ConstraintLayout.LayoutParams) coverView.getLayoutParams();
        } else {
            lp = new ConstraintLayout.LayoutParams(width, height);
        }
        lp.width = width;
        lp.height = height;
        coverView.setLayoutParams(lp);

        // The exposure listener is bound to this template and wrapped, so it still sees both load
        // outcomes while the wrapper also posts CoverLoadedEvent on success.
        ItemLoadListener requestListener = new ItemLoadListener<>(exposureTracker);
        requestListener.bindItem(template);
        CoverRequestListener coverListener = new CoverRequestListener(requestListener, template);
        // The built-in cover name is loaded from the app's assets instead of through the thumbnail
        // path.
        if ("template_build_in_cover.jpg".equals(template.coverUrl)) {
            RequestBuilder<Drawable> builder = Glide.with(context)
                    .load(AssetUtils.Companion.getAssetUri(template.coverUrl))
                    .transform(new CenterCrop(), new RoundedCorners(cornerRadius))
                    .placeholder(DrawableIds.library_item_bg)
                    .error(DrawableIds.library_item_bg);
            builder.listener(coverListener);
            builder.into(coverView);
        } else {
            // No model is set on this builder here; it is passed to loadScaledImage with the
            // template and the MIDDLE size before into() runs.
            RequestBuilder<Drawable> builder = Glide.with(coverView)
                    .asDrawable()
                    .transform(new CenterCrop(), new RoundedCorners(cornerRadius))
                    .placeholder(DrawableIds.library_item_bg)
                    .error(DrawableIds.library_item_bg);
            builder.listener(coverListener);
            app.common.AppUtils.loadScaledImage(builder, template, ThumbnailSize.MIDDLE);
            builder.into(coverView);
        }

        rootView.findViewById(ViewIds.library_start_making).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMaking(template);
            }
        });
        // The tag records which template the toggle currently shows, so a late network error can
        // tell whether the view has since been rebound.
        favoriteToggle.setVisibility(editable ? View.GONE : View.VISIBLE);
        favoriteToggle.setTag(template.templateId);
        favoriteToggle.setOnClickListener(null);
        // Relation 2 is drawn as checked, and every other value as unchecked.
        if (template.relation == 2) {
            favoriteToggle.setImageResource(DrawableIds.favorite_checked);
        } else {
            favoriteToggle.setImageResource(DrawableIds.favorite_unchecked);
        }
        favoriteToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The relation flips before the request returns. On error, revertFavorite restores
                // the old value: 2 after a failed removal and 0 after a failed add. A successful
                // response changes nothing further.
                if (template.relation == 2) {
                    ArrayMap<String, Object> params = new ArrayMap<>();
                    TextHelper.putLongAndLog(template.templateId, params, "templateId","CollectCancel",params);

                    template.relation = 0;
                    TemplateApiKt.getTemplateApi().removeFavorite(template.templateId)
                            .observeOn(SchedulerProvider.mainScheduler)
                            .subscribe(result -> { }, error -> revertFavorite(template, favoriteToggle, 2));
                } else {
                    ArrayMap<String, Object> params = new ArrayMap<>();
                    TextHelper.putLongAndLog(template.templateId, params, "templateId","Collect",params);


                    template.relation = 2;
                    AppUtils.showToastById(StringRes.favorite_success_tips);
                    TemplateApiKt.getTemplateApi().addFavorite(template.templateId)
                            .observeOn(SchedulerProvider.mainScheduler)
                            .subscribe(result -> { }, error -> revertFavorite(template, favoriteToggle, 0));
                }
                // The icon is redrawn from the relation just set above, not from the server
                // result.
                if (template.relation == 2) {
                    favoriteToggle.setImageResource(DrawableIds.favorite_checked);
                } else {
                    favoriteToggle.setImageResource(DrawableIds.favorite_unchecked);
                }
            }
        });
        // playHolder has its own click listener, so it needs its own long-press listener as well.
        // The playHolder listener returns true, so its click does not also fire.
        if (editable) {
            rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showDeleteDialog(template);
                    return false;
                }
            });
            playHolder.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showDeleteDialog(template);
                    return true;
                }
            });

        }

        playHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("CheckResult")
            public void onClick(View v) {

                EventTracker.reportLibraryItemShowClick(template.templateId);
                // No playback starts in this handler. Requests go to playController, and within
                // this class a player is built only in onNewMessageEvent(SelectableItem).
                if (playing) {
                    playController.notifyStop();
                } else {
                    playController.postItem(getData(), false);
                }
            }
        });
    }

    @Override
    public void onDetached() {
        // The binder is dropped with its list, so it leaves the event bus it joined when built.
        EventBus.getDefault().unregister(this);
        // Release runs on the io scheduler, off the main thread.
        SchedulerProvider.ioScheduler.scheduleDirect(new PlayerReleaser(this));
    }

    public final void showTagIcon(TextView newTagView, int icRes) {
        newTagView.setVisibility(View.VISIBLE);
        newTagView.setText("");
        newTagView.setCompoundDrawablesRelativeWithIntrinsicBounds(icRes, 0, 0, 0);
    }

    /**
     * Restores the relation after a failed request. The icon is redrawn only while the toggle's
     * tag still equals this template's id; if the view has been rebound to another card, only the
     * model changes.
     */
    private void revertFavorite(MvTemplate template, ImageView favoriteToggle, int relation) {
        template.relation = relation;
        Object tag = favoriteToggle.getTag();
        if (tag != null && tag.equals(template.templateId)) {
            favoriteToggle.setImageResource(relation == 2 ? DrawableIds.favorite_checked : DrawableIds.favorite_unchecked);
        }
    }

    /**
     * Opens the editor for the template, marking the export as coming from the library together
     * with this list's fromType.
     */
    public final void startMaking(MvTemplate template) {
        MvData mvData = new MvData();
        mvData.exportFrom = "Library";
        mvData.libraryCategoryId = fromType;
        MvLauncher.Launcher.launchEditorChecked(activity, template, mvData);
    }

    /**
     * Offers a single Delete item. Choosing it removes the card locally first and then asks the
     * server to unfavourite; on success, TemplateRefreshConsumer posts a Timestamp.
     */
    public final void showDeleteDialog(final MvTemplate template) {
        List<AlertListDialog.DialogItem> items = new LinkedList<>();
        items.add(new AlertListDialog.DialogItem(activity, StringRes.delete));
        AlertListDialog dialog = new AlertListDialog(activity);
        dialog.items.addAll(items);
        dialog.itemClickListener = (dialogInterface, itemId) -> {
            if (itemId == StringRes.delete) {
                ArrayMap<String, Object> params = new ArrayMap<>();
                TextHelper.putLongAndLog(template.templateId, params, "templateId","CollectDelete",params);
                // The position is taken and the removal announced before the item leaves the list;
                // indexOf returns -1 if the template is already gone.
                int position = templateList.items.indexOf(template);
                templateList.notifyItemRemoved(position);
                // Stops any preview on this card and releases its player before the item is
                // dropped.
                stopPlay();
                templateList.items.remove(template);
                // Removing the last item posts LibraryEmptyEvent.
                if (templateList.items.isEmpty()) {
                    EventBus.getDefault().post(new LibraryEmptyEvent());
                }
                TemplateApiKt.getTemplateApi().removeFavorite(template.templateId)
                        .observeOn(SchedulerProvider.mainScheduler)
                        .subscribe(new TemplateRefreshConsumer(this, template));
            }
        };
        dialog.create();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onNewMessageEvent(SelectableItem item) {
        // Nothing happens unless both the event's model and this card's data are set. Index 0
        // names the card to play: the matching card starts, and every other holder receiving the
        // event stops. Index 1 stops every holder, and other indexes are ignored.
        if (item.model != null && getData() != null) {
            switch (item.index) {
                case 0:
                    if (item.model == getData()) {
                        // item.enabled travels on as the trackFirstFrame flag. A start also needs
                        // a non-empty videoUrl, no current playback and a playHolder that still
                        // has a parent.
                        boolean trackFirstFrame = item.enabled;
                        // 未显示在界面上
                        if (!TextUtils.isEmpty(getData().videoUrl) && !playing && playHolder.getParent() != null) {
                            TextHelper.newBuilder("startPlay: ").append(getData().templateId).toString();


                            playController.currentItem = getData();
                            // playing is set before the player exists, so a repeated index-0 event
                            // for this card is ignored while the player loads.
                            playing = true;
                            playHolder.removeAllViews();
                            ImageView playButton = TemplateCardHolder.this.playButton;
                            // Any earlier spinner is ended before a new one replaces it in the
                            // button's tag.
                            stopAnimation(playButton);
                            playButton.setImageResource(DrawableIds.mv_loading);
                            // The loading spinner turns once per second at a linear rate and
                            // repeats until stopAnimation ends it. It is kept in the button's tag
                            // so stopAnimation can find it.
                            ObjectAnimator animation = ObjectAnimator.ofFloat(playButton, "rotation", 0f, 360f);
                            animation.setDuration(1000);
                            animation.setInterpolator(new LinearInterpolator());
                            animation.setRepeatCount(ObjectAnimator.INFINITE);
                            animation.setRepeatMode(ObjectAnimator.RESTART);
                            animation.start();
                            playButton.setTag(animation);

                            Context context = playHolder.getContext();

                            // The texture view is added invisible and shown in
                            // PlayerPreparedListener.onPrepared, so the cover stays in view until
                            // the player is prepared.
                            RoundedTextureView textureView = new RoundedTextureView(activity);
                            textureView.setId(ViewIds.play_texture);
                            textureView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            playHolder.addView(textureView);
                            textureView.setVisibility(View.INVISIBLE);
                            mediaPlayer = new IjkMediaPlayer.Builder(context)
                                    .enableCache(true)
                                    .setPreLoadDurationMs(1, 2_000).build();
                            // Both listeners read holder.mediaPlayer at callback time, to attach
                            // each new surface and to detach it on destruction.
                            textureView.setSurfaceProvider(new PlayerSurfaceListener(this));
                            textureView.setTextureListener(new TextureSurfaceListener(this));
                            textureView.setCornerRadius(cornerRadius);
                            mediaPlayer.setCacheMode(0);
                            // This is the base for the time-to-first-frame report made when
                            // rendering starts.
                            long startTime = System.currentTimeMillis();
                            mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(this, textureView, startTime, trackFirstFrame));
                            try {
                                String videoUrl;
                                // The bundled video is copied from assets into the temp cache dir
                                // on the first play; later plays reuse the existing file.
                                if ("template_build_in_video.mp4".equals(getData().videoUrl)) {
                                    File assetFile = new File(CacheDirs.getTempCacheDir(), "template_build_in_video.mp4");
                                    if (!assetFile.exists()) {
                                        AssetUtils.copyAssetFile("template_build_in_video.mp4", assetFile);
                                    }
                                    videoUrl = assetFile.getAbsolutePath();
                                } else {
                                    videoUrl = getData().videoUrl;
                                }
                                mediaPlayer.setDataSource(videoUrl);
                                // The cache key is the md5 of the final URL or file path.
                                mediaPlayer.setCacheKey(app.media2.AppUtils.md5(videoUrl));
                                mediaPlayer.prepareAsync();
                            } catch (Exception e) {
                                e.printStackTrace();
                                stopPlay();
                            }
                        }
                    } else {
                        // Another card was chosen, so this one stops; stopPlay does nothing if
                        // this card is not playing.
                        stopPlay();
                    }
                    break;
                case 1:
                    stopPlay();
                    break;
            }
        }
    }

    /**
     * The three view fields are re-assigned on each onBound and read by stopPlay and
     * PlayerPreparedListener.
     */
    public ImageView coverView;
    public FrameLayout playHolder;
    public ImageView playButton;
    /**
     * Created for each playback and read by the surface, texture, prepared and releaser classes
     * through this holder.
     */
    public IjkMediaPlayer mediaPlayer;
    /**
     * Set when the first frame renders. stopPlay reports now minus this value, so a stop before
     * the first frame uses the previous value (0 on a fresh holder).
     */
    public long playStartTime;

    public final void stopPlay() {
        // If nothing is playing or playHolder is detached, all state is left untouched.
        if (!playing) return;
        if (playHolder.getParent() == null) return;
        TextHelper.newBuilder("stopPlay: ").append(getData().templateId).toString();
        playing = false;
        playButton.setVisibility(View.VISIBLE);
        coverView.setVisibility(View.VISIBLE);
        playButton.setImageResource(DrawableIds.mv_btn_play_normal);
        // Dropping the texture view removes the preview from the card, and the player is then
        // released off the main thread.
        playHolder.removeAllViews();
        SchedulerProvider.ioScheduler.scheduleDirect(new PlayerReleaser(this));
        EventTracker.reportLibraryItemStopPlay(getData().templateId, System.currentTimeMillis() - playStartTime);

        stopAnimation(playButton);
    }

    /**
     * end() jumps a running spinner to its final rotation and stops its repeats; a tag that is not
     * an ObjectAnimator is ignored.
     */
    public final void stopAnimation(ImageView playButton) {
        Object tag = playButton.getTag();
        if (tag instanceof ObjectAnimator) {
            ObjectAnimator objectAnimator = (ObjectAnimator) tag;
            if (objectAnimator.isRunning()) {
                objectAnimator.end();
            }
        }
    }

    /**
     * True from the start request until stopPlay. It blocks a double start and turns the play-area
     * click into a stop request.
     */
    public boolean playing = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onNewMessageEvent(PlayFailEvent playFail) {
        // Only non-editable cards with items react to a play failure, and stopPlay acts only if
        // this card is playing.
        if (editable) return;
        if (templateList.items.size() > 0) {
            stopPlay();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onNewMessageEvent(Timestamp message) {
        if (editable) return;
        // The Timestamp carries the template id posted after a successful server removal. The
        // first matching item is set to relation 0 and redrawn.
        for (int i = 0; i < templateList.items.size(); i++) {
            if (message.timestamp == templateList.items.get(i).templateId) {
                templateList.items.get(i).relation = 0;
                templateList.notifyItemChanged(i);
                break;
            }
        }
    }

}
