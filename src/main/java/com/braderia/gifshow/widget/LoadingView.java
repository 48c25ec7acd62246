/*
 * Image view showing the mv_loading drawable, which spins while the view is attached and visible.
 * The attach, detach and visibility callbacks call startRotation and stopRotation. The view's
 * current animation also serves as the running flag, so repeated starts do not stack animations.
 */
package com.braderia.gifshow.widget;

import app.base.core.res.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Loading状态提示，显示旋转的加载图标
 */
public class LoadingView extends AppCompatImageView {
    public LoadingView(Context context) {
        super(context);
        setLoadingImage();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLoadingImage();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLoadingImage();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view attached while hidden waits for a visibility change before it starts spinning.
        if (getVisibility() == View.VISIBLE) {
            startRotation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach ends the endless animation once the view is removed from the
        // window.
        stopRotation();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // This checks the view's own visibility flag, not the visibility argument. A change
        // reported for an ancestor therefore starts or stops the rotation according to this view's
        // flag alone.
        if (getVisibility() == View.VISIBLE) {
            startRotation();
        } else {
            stopRotation();
        }
    }

    public final void stopRotation() {
        if (getAnimation() != null) {
            getAnimation().cancel();
            setAnimation(null);
        }
    }

    public void setLoadingImage() {
        this.setImageResource(R.drawable.mv_loading);
    }

    public final void startRotation() {
        // An existing animation means the view is already spinning, so the call returns without
        // restarting it.
        if (getAnimation() != null) {
            return;
        }
        stopRotation();
        // One clockwise turn about the view's centre every 1000 ms, at constant speed, repeated
        // Integer.MAX_VALUE times.
        Animation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        animation.setDuration(1000);
        animation.setRepeatCount(Integer.MAX_VALUE);
        animation.setInterpolator(new LinearInterpolator());
        startAnimation(animation);
        setTag(animation);
    }

}
