/*
 * Renders one template card in the library grid and drives its preview states. init inflates the
 * layout, binds the child views, sizes the card to half of the screen width less 60 dp, and sets
 * up throttled click streams for the card and its start label. bind fills the badge, name and
 * cover size, then loads the cover through Glide with a listener built from the exposure tracker.
 * setPlayState then switches between the play icon, a spinning loading icon, the GIF preview and
 * the plain cover, and does nothing until bind has stored a template. The shared rotationAnimator
 * is ended by stopRotation on bind, on detach and in every state except loading.
 */
package com.kwai.mv.block;

import com.jakewharton.rxbinding3.view.RxView;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringRes;
import app.badge.BadgeStyler;
import app.diary.decor.AppUtils;
import app.feed.exposure.ExposureTracker;
import app.feed.exposure.ItemLoadListener;
import image.resize.ThumbnailSize;
import app.cache.ResourceUtils;
import app.model.MvTemplate;
import app.v1.sticker.TemplateSource;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.braderia.gifshow.widget.gif.GifImageView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

public class LibraryItemBlock extends FrameLayout {
    /**
     * Set by bind only after its null check; setPlayState returns early while this is null.
     */
    public MvTemplate mTemplate;

    public ImageView mIvCover;
    public GifImageView mGivCover;
    public TextView mTvName;
    public TextView mTvStart;
    public ImageView mIvPlay;
    public TextView mTvNewTag;

    public int cornerRadius;
    /**
     * Stays -1 until init replaces it with the computed card width.
     */
    public int itemWidth = -1;

    /**
     * Each stream passes the first click and drops further clicks that come within 300 ms of it.
     */
    public Observable rootClickDisposable;
    public Observable startClickDisposable;

    public LibraryItemBlock(Context context) {
        super(context);
        init();
    }

    public void init() {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the card fills the width and wraps its
        // content in height.
        setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        inflate(getContext(), LayoutIds.my_template_item, this);
        // Must follow inflate so the child views exist when their fields are assigned; the next
        // lines already use mGivCover.
        ButterKnife.bind(this, this);
        // Two columns share the width left after a 60 dp margin. On a 1080 px screen where 60 dp
        // is 180 px, each card is (1080 - 180) / 2 = 450 px wide.
        itemWidth = (AppUtils.getScreenWidth() - AppUtils.dpToPx(60f)) / 2;
        cornerRadius = (int) ResourceUtils.getDimension(ResourceIds.template_card_radius);
        mGivCover.setRadius(cornerRadius);
        rootClickDisposable = RxView.clicks((View) this).throttleFirst(300, TimeUnit.MILLISECONDS);
        startClickDisposable = RxView.clicks((View) mTvStart).throttleFirst(300, TimeUnit.MILLISECONDS);
    }

    public void bind(MvTemplate item, ExposureTracker tracker) {
        // A null item leaves the card and mTemplate exactly as the last bind left them.
        if (item == null) {
            return;
        }
        // An explicit tag takes priority. Otherwise showTag chooses an icon badge, a text badge,
        // or a fallback based on templateMode.
        if (item.tag != null) {
            BadgeStyler.applyTagStyle(mTvNewTag, item.tag);
        } else {
            switch (item.showTag) {
                case SERVER:
                    setServerTag(DrawableIds.ic_template_tag_server);
                    break;
                case CAMERA:
                    setServerTag(DrawableIds.ic_template_tag_camera);
                    break;
                case NEW:
                    mTvNewTag.setVisibility(VISIBLE);
                    mTvNewTag.setText(StringRes.new_tag);
                    // Clears any start icon that an earlier setServerTag call may have left on
                    // this same label.
                    mTvNewTag.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    break;
                case TIME_LIMIT:
                    mTvNewTag.setVisibility(VISIBLE);
                    mTvNewTag.setText(ResourceUtils.getString(StringRes.limit_time));
                    mTvNewTag.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    break;
                default:
                    // Server-sourced templates still get the server icon when no other tag
                    // applies; all others hide the badge.
                    if (item.templateMode == TemplateSource.SERVER) {
                        setServerTag(DrawableIds.ic_template_tag_server);
                    } else {
                        mTvNewTag.setVisibility(GONE);
                    }
                    break;
            }
        }
        mTemplate = item;
        // Ends a loading spin left over from the template this card showed before.
        stopRotation();
        ViewGroup.LayoutParams params = mIvCover.getLayoutParams();
        // Falls back to fresh params when the cover view has none yet.
        if (params == null) {
            params = new ConstraintLayout.LayoutParams(-1, -2);
        }
        // The size starts out square at the card width, but only the branch below calls
        // setLayoutParams.
        params.width = this.itemWidth;
        params.height = this.itemWidth;
        //调整cover 的高度
        if (item.width > 0 && item.height > 0) {
            // Keeps the template's aspect ratio at the card width, truncated by integer division.
            // For example, a 450 px card and a 720x1280 item give 450 * 1280 / 720 = 800 px. The
            // GIF view gets the same size so the preview lines up with the cover.
            params.height = (params.width * item.height) / item.width;
            this.mIvCover.setLayoutParams(params);
            ViewGroup.LayoutParams gifParams = this.mGivCover.getLayoutParams();
            gifParams.width = params.width;
            gifParams.height = params.height;
            this.mGivCover.setLayoutParams(gifParams);
        }
        mIvCover.setVisibility(GONE);
        mIvCover.setVisibility(VISIBLE);
        mTvName.setText(item.templateDisplayName);
        // Returns the controls to the normal state: play icon shown, start label hidden.
        mIvPlay.setVisibility(VISIBLE);
        mTvStart.setVisibility(GONE);
        // The listener holds the tracker and this item and is attached to the Glide request below.
        ItemLoadListener listener = new ItemLoadListener(tracker);
        listener.bindItem(item);
        // The cover is center-cropped and then rounded with the same radius given to the GIF view.
        // The card background is shown while loading and when the load fails.
        RequestBuilder requestBuilder = (RequestBuilder) Glide.with(this.mIvCover).asDrawable()
                .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(this.cornerRadius)})
                .placeholder(DrawableIds.library_item_bg)
                .error(DrawableIds.library_item_bg);
        requestBuilder.listener(listener);
        // Called before into, which starts the request, so whatever this adds to the builder is
        // part of the load.
        app.common.AppUtils.loadScaledImage(requestBuilder, item, ThumbnailSize.MIDDLE);
        requestBuilder.into(mIvCover);
    }

    /**
     * Produces an icon-only badge: the text is emptied and the icon is placed at the start side.
     */
    private void setServerTag(int iconRef) {
        mTvNewTag.setVisibility(VISIBLE);
        mTvNewTag.setText("");
        mTvNewTag.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRef, 0, 0, 0);
    }

    public ObjectAnimator rotationAnimator;

    /**
     * The field is cleared only when the animator is running; a stopped one stays referenced until
     * setPlayState replaces it.
     */
    public final void stopRotation() {
        if (rotationAnimator != null && rotationAnimator.isRunning()) {
            rotationAnimator.end();
            rotationAnimator = null;
        }
    }


    /**
     * Hides the spinner and the GIF when the card leaves the window; they come back only through
     * another setPlayState call.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopRotation();
        if (mGivCover != null) {
            mGivCover.setVisibility(View.GONE);
        }
    }

    //0-normal  1-loading 2-playing 3-static cover
    public void setPlayState(int state, File file) {
        // Does nothing until bind has run; states outside 0 to 3 change nothing either.
        if (mTemplate == null) {
            return;
        }
        switch (state) {
            case 0:
                // Restores the normal play image, which state 1 swapped for the loading image.
                mIvPlay.setImageResource(DrawableIds.mv_btn_play_normal);
                mIvPlay.setVisibility(VISIBLE);
                mGivCover.setVisibility(GONE);
                stopRotation();
                mTvStart.setVisibility(GONE);
                break;
            case 1:
                mIvPlay.setImageResource(DrawableIds.mv_loading);
                mIvPlay.setVisibility(VISIBLE);
                mGivCover.setVisibility(GONE);
                // Repeated loading calls keep the spin that is already running instead of starting
                // a second animator on the same view.
                if (rotationAnimator == null || !rotationAnimator.isRunning()) {
                    // The icon makes one full turn every 1000 ms at constant speed and repeats
                    // without end, since -1 is INFINITE and each turn restarts from 0.
                    rotationAnimator = ObjectAnimator.ofFloat(mIvPlay, "rotation", 0f, 360f);
                    rotationAnimator.setDuration(1000);
                    rotationAnimator.setInterpolator(new LinearInterpolator());
                    rotationAnimator.setRepeatCount(-1);
                    rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
                    rotationAnimator.start();
                }
                mTvStart.setVisibility(VISIBLE);
                break;
            case 2:
                mIvPlay.setVisibility(View.GONE);
                mGivCover.setVisibility(View.VISIBLE);
                // The GIF view is shown even when the file is null or missing; in that case no new
                // GIF is loaded into it.
                if (file != null && file.exists()) {
                    mGivCover.setGifResource(file.getAbsolutePath());
                    mGivCover.play();
                }
                stopRotation();
                mTvStart.setVisibility(VISIBLE);
                break;
            case 3:
                mIvPlay.setVisibility(View.GONE);
                mGivCover.setVisibility(View.GONE);
                // Only this state forces the static cover visible while hiding both overlays.
                mIvCover.setVisibility(View.VISIBLE);
                stopRotation();
                mTvStart.setVisibility(GONE);
                break;
        }
    }

}
