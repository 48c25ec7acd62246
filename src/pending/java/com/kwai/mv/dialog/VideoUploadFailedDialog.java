package com.kwai.mv.dialog;

import app.res.LayoutIds;
import app.res.SafeRunnable;
import app.res.StyleRes;
import app.res.ViewIds;
import app.diary.decor.AppUtils;
import app.res.drawable4.ThemeRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

/**
 * Full-width banner, 92dp high, at the top of the screen that closes itself 5 seconds after
 * show().
 */
public class VideoUploadFailedDialog extends Dialog {
    public interface RetryListener {
        void onRetry();
    }

    /**
     * Bound to the main looper so the auto-dismiss runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public ImageView thumbnailView, retryButton, closeButton;
    public TextView messageText;

    public VideoUploadFailedDialog(Context context, File coverPhotoFile, String message, RetryListener retryListener) {
        super(context, StyleRes.transparentDialog);
        if (getWindow() == null) {
            return;
        }
        setContentView(LayoutIds.dialog_video_upload_failed);
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(ThemeRes.Theme_SlideOutUp);
            final WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = AppUtils.dpToPx(92f);
            params.horizontalMargin = 0f;
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        }
        thumbnailView = findViewById(ViewIds.img);
        messageText = findViewById(ViewIds.msg);
        retryButton = findViewById(ViewIds.retry);
        closeButton = findViewById(ViewIds.close);
        RequestBuilder requestBuilder = Glide.with(context).asDrawable();
        requestBuilder.load(coverPhotoFile);
        ((RequestBuilder) requestBuilder.centerCrop()).into(thumbnailView);
        messageText.setText(message);
        // onRetry runs before the dismiss, and a null listener just closes the banner.
        retryButton.setOnClickListener(v -> {
            if (retryListener != null) {
                retryListener.onRetry();
            }
            dismiss();
        });
        closeButton.setOnClickListener(v -> dismiss());
    }

    @Override
    public void dismiss() {
        try {
            // Clears the pending auto-dismiss first so it cannot fire later. Passing null removes
            // every callback and message on this handler.
            handler.removeCallbacksAndMessages(null);
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        try {
            super.show();
            handler.postDelayed(new SafeRunnable() {
                @Override
                public void execute() {
                    // Covers the dialog having been closed some other way before the 5 seconds
                    // elapsed.
                    if (isShowing()) {
                        dismiss();
                    }
                }
            }, 5_000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
