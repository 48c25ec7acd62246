/*
 * Frame layout that inflates an album cover with three overlay views: a left-top logo, a start-top
 * text badge and a right-bottom lock icon. bindCover decides which overlays show from the album's
 * visibility, whether it is new and a badge type. The AppSettings.isEnabled flag switches between
 * background-drawable badges and image logos. Every bind hides all three first, so visibility
 * depends only on the current arguments.
 */
package com.kwai.mv.profile.photos.album.ui.widget;

import app.res.AppSettings;
import app.factory.DrawableIds;
import app.factory.LayoutIds;
import app.factory.ViewIds;
import app.diary.decor.AppUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class AlbumCoverLayout extends FrameLayout {

    public ImageView leftTopLogo;
    public TextView startTopBadge;
    public ImageView rightBottomLogo;

    public int iconPadding;

    public AlbumCoverLayout(Context context) {
        this(context, null);
    }

    public AlbumCoverLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumCoverLayout(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void initViews(Context context) {
        final View layout = LayoutInflater.from(context).inflate(LayoutIds.album_cover_layout, this, true);
        final ImageView coverImage = (ImageView) layout.findViewById(ViewIds.album_cover_image);
        leftTopLogo = (ImageView) layout.findViewById(ViewIds.album_cover_left_top_logo);
        startTopBadge = (TextView) layout.findViewById(ViewIds.album_cover_start_top_badge);
        rightBottomLogo = (ImageView) layout.findViewById(ViewIds.album_cover_right_bottom_logo);
        rightBottomLogo.setImageResource(DrawableIds.album_lock);
        // Computed once as 4.5 dp in pixels and used as padding around the left-top logo for
        // featured albums.
        iconPadding = AppUtils.dpToPx(4.5f);
    }

    public void bindCover(app.video.v1.api.Visibility visibility, boolean isNewAlbum, int badgeType) {
        // Backgrounds, images and padding set by earlier binds are not reset here, only
        // visibility.
        leftTopLogo.setVisibility(INVISIBLE);
        startTopBadge.setVisibility(INVISIBLE);
        rightBottomLogo.setVisibility(INVISIBLE);

        if (visibility == app.video.v1.api.Visibility.PRIVATE) {
            rightBottomLogo.setVisibility(VISIBLE);
        } else if (visibility == app.video.v1.api.Visibility.FEATURED && !isNewAlbum) {
            if (AppSettings.isEnabled) {
                leftTopLogo.setVisibility(VISIBLE);
                // badgeType 1 selects one background, and 2 or 3 select the other. Any other value
                // still shows the logo but keeps whatever background an earlier bind set.
                if (badgeType == 1) {
                    leftTopLogo.setBackgroundResource(DrawableIds.hot_badge_bg);
                } else if (badgeType == 2 || badgeType == 3) {
                    leftTopLogo.setBackgroundResource(DrawableIds.hot_badge_bg_2);
                }
            } else {
                leftTopLogo.setImageResource(DrawableIds.album_feature);
                leftTopLogo.setVisibility(VISIBLE);
            }
            leftTopLogo.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        }

        // With the flag on, a new album shows the text badge. With it off, the left-top logo is
        // reused with zero padding and the new icon. A private new album therefore shows the lock
        // and the new marker together.
        if (isNewAlbum) {
            if (AppSettings.isEnabled) {
                startTopBadge.setVisibility(VISIBLE);
                startTopBadge.setBackgroundResource(DrawableIds.template_badge_new_bg);
            } else {
                leftTopLogo.setVisibility(VISIBLE);
                leftTopLogo.setPadding(0, 0, 0, 0);
                leftTopLogo.setImageResource(DrawableIds.ic_profile_new);
            }
        }
    }
}
