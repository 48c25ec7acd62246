package com.kwai.mv.dialog;

import app.res.LayoutIds;
import app.res.StyleRes;
import app.res.ViewIds;
import app.diary.decor.AppUtils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;

/**
 * Rating prompt where every clickable view closes the dialog after running its optional listener.
 * Setters return this so calls can be chained.
 */
public class RateDialog extends Dialog {
    public ImageView closeButton, rateImage;
    public TextView messageText, leftButton, rightButton;
    public View rateClickArea;

    public RateDialog(@NonNull Context context) {
        super(context, StyleRes.MusicClipDialog);
        // Without a window no layout is inflated, so every view field stays null.
        if (getWindow() == null) {
            return;
        }
        setContentView(LayoutIds.dialog_rate);
        initViews();
        final Window window = getWindow();
        if (window != null) {
            final WindowManager.LayoutParams params = window.getAttributes();
            // Width leaves a 90dp margin, split evenly by the centre gravity. For example, a
            // 1080px screen at density 3 gives 1080 - 270 = 810px.
            params.width = AppUtils.getScreenWidth() - AppUtils.dpToPx(90f);
            params.gravity = Gravity.CENTER;
        }
    }

    public RateDialog setMessage(String message) {
        messageText.setText(message);
        return this;
    }

    public RateDialog setRightButton(String text, final View.OnClickListener onClickListener) {
        rightButton.setText(text);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed, and the dialog still dismisses after the click. The
                // other three click setters follow the same rule.
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
                RateDialog.this.dismiss();
            }
        });
        return this;
    }

    public RateDialog setLeftButton(String text, final View.OnClickListener onClickListener) {
        leftButton.setText(text);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
                RateDialog.this.dismiss();
            }
        });
        return this;
    }

    public RateDialog setRateClickListener(final View.OnClickListener onClickListener) {
        rateClickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
                RateDialog.this.dismiss();
            }
        });
        return this;
    }

    public RateDialog setCloseListener(final View.OnClickListener onClickListener) {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
                RateDialog.this.dismiss();
            }
        });
        return this;
    }

    /**
     * With false, the back key no longer closes the dialog, but the views wired above still
     * dismiss it.
     */
    public RateDialog setBackDismissible(boolean dismissible) {
        setCancelable(dismissible);
        return this;
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
            // Runs after super.dismiss, so the window closes even when the background is not an
            // AnimationDrawable. That cast failure is caught and printed.
            final AnimationDrawable animationDrawable = (AnimationDrawable) rateImage.getBackground();
            if (animationDrawable != null && animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        try {
            super.show();
            // The animation starts only once the dialog is shown, and dismiss stops it again.
            final AnimationDrawable animationDrawable = (AnimationDrawable) rateImage.getBackground();
            if (animationDrawable != null) {
                animationDrawable.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after setContentView, otherwise every lookup returns null.
     */
    public void initViews() {
        closeButton = findViewById(ViewIds.close);
        ConstraintLayout layout = findViewById(ViewIds.rate_layout);
        rateImage = findViewById(ViewIds.rate_img);
        rateClickArea = findViewById(ViewIds.rate_click);
        messageText = findViewById(ViewIds.text);
        leftButton = findViewById(ViewIds.left_btn);
        findViewById(ViewIds.divider);
        rightButton = findViewById(ViewIds.right_btn);
    }
}
