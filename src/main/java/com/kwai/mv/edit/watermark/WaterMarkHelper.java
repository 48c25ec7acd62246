/*
 * Places a watermark over the MV edit preview and keeps the edit parameters in step with it. The
 * constructor finds the watermark and preview-container views and subscribes to the event bus
 * until the activity is destroyed, so each SelectWatermarkEvent reaches applyWaterMark.
 * applyWaterMark renders the chosen watermark off-screen, saves the snapshot as a PNG, and passes
 * its size and margin, as fractions of the preview size, in a RectInfo to
 * positionListener.setCurrentEffect. setupWaterMarkView picks the first watermark and wires a tap
 * on the watermark to a WaterMarkFunctionDialog that is created once and then reused.
 */
package com.kwai.mv.edit.watermark;

import app.common.AppUtils;
import app.res.DrawableIds;
import app.res.ViewIds;
import app.cache2.AppPrefs;
import app.cache2.CacheDirs;
import app.mv.edit.MvEditState;
import app.mv.edit.MvEditView;
import a.a.a.a.export.RectInfo;
import app.watermark.WaterMarkManager;
import app.watermark.capture.ViewSnapshotCallback;
import app.watermark.event.SelectWatermarkEvent;
import app.watermark.render.BitmapLoadConsumer;
import app.watermark.render.BitmapLoadTask;
import app.watermark.render.WatermarkView;
import app.activity.listener.WaterMarkListener;
import app.log.Analytics;
import app.network.retrofit.SchedulerProvider;
import app.mv.model.MvData;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kwai.mv.activity.MvEditActivity;
import com.kwai.mv.edit.watermark.dialog.WaterMarkFunctionDialog;
import com.braderia.gifshow.bean.WaterMarkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;

/**
 * Implements the activity's edit callback so preview pause and resume hide and show the watermark.
 */
public class WaterMarkHelper implements MvEditActivity.EditCallback {
    /**
     * Absolute path of the last saved snapshot PNG; while empty, setupWaterMarkView treats the
     * edit as a first edit and picks a watermark itself.
     */
    public String waterMarkPath;
    public AppCompatActivity activity;
    public ImageView waterMarkView;
    public View previewContainer;
    public MvEditView positionListener;
    public MvData params;
    /**
     * Stays null until setEditorDelegate is called, and the returning-edit branch of
     * setupWaterMarkView reads it.
     */
    public MvEditState editor;
    /**
     * The dismiss and click listeners cast this to WaterMarkListener; after clearCallback sets it
     * to null, those listeners stop toggling the activity's controls.
     */
    public WaterMarkCallback callback;

    public interface WaterMarkCallback {
    }

    public WaterMarkHelper(AppCompatActivity activity, MvEditView positionListener, MvData params, WaterMarkCallback callback) {
        this.activity = activity;
        this.positionListener = positionListener;
        this.params = params;
        this.callback = callback;
        waterMarkView = activity.findViewById(ViewIds.water_mark_view);
        previewContainer = activity.findViewById(ViewIds.mv_preview_container);
        // Paired with the unregister in onDestroy, so the bus does not keep delivering events to
        // this helper after the activity is gone.
        EventBus.getDefault().register(this);
        this.activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                EventBus.getDefault().unregister(WaterMarkHelper.this);
            }
        });
    }

    public void setEditorDelegate(MvEditState editor) {
        this.editor = editor;
    }

    @Override
    public void showWaterMark() {
        if (waterMarkView != null) {
            waterMarkView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPreviewPause() {
        hideWaterMark();
    }

    @Override
    public void onPreviewResume() {
        showWaterMark();
    }

    @Override
    public void clearCallback() {
        this.callback = null;
    }


    /**
     * MAIN thread mode delivers the event on the UI thread, which applyWaterMark needs because it
     * creates and changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectWatermarkEvent event) {
        WaterMarkInfo watermark = event.watermark;
        // A null watermark is ignored, because applyWaterMark reads its mId straight away.
        if (watermark == null) {
            return;
        }
        applyWaterMark(event.watermark);
    }

    @Override
    public void setupWaterMarkView() {
        // Fix z-order
        if (waterMarkView != null) {
            waterMarkView.bringToFront();
        }

        // Index of the watermark preselected in the dialog
        int selectedIndex = 0;

        // First time edit.
        if (TextUtils.isEmpty(waterMarkPath)) {
            // The list must not be empty: with zero entries, get(0) throws
            // IndexOutOfBoundsException.
            List<WaterMarkInfo> watermarks = WaterMarkManager.instance.watermarks;

            if (watermarks.size() == 1) {
                applyWaterMark(watermarks.get(0));
            } else {
                boolean applyDefault = true;
                for (int i = 0; i < watermarks.size(); i++) {
                    // Picks the watermark whose id matches the saved preference, which defaults to
                    // 0 and is re-read on each pass; for example, a stored id 5 with ids [0, 3, 5]
                    // applies and preselects index 2, while a stored 7 finds no match and falls
                    // back to index 0.
                    if (watermarks.get(i).mId == AppPrefs.prefs.getInt("water_mark_id", 0)) {
                        applyWaterMark(watermarks.get(i));
                        selectedIndex = i;
                        applyDefault = false;
                        break;
                    }
                }
                if (applyDefault) {
                    applyWaterMark(watermarks.get(0));
                }
            }
        } else {
            // Returning edit: the effect saved in the editor is restored rather than re-rendered,
            // so setEditorDelegate must have been called first.
            positionListener.setCurrentEffect(editor.effectConfig);
        }

        // The dialog is built once, so later calls keep the selectedIndex from the first call.
        if (functionDialog == null) {
            functionDialog = new WaterMarkFunctionDialog(activity, selectedIndex);
        }

        // On dismiss, the highlight background set by the click listener is cleared and the
        // activity's controls are shown again.
        functionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                waterMarkView.setBackground(null);
                if (callback != null) {
                    ((WaterMarkListener) callback).activity.setControlsVisible(true);
                }
            }
        });

        // A tap highlights the watermark, shows the selection dialog, hides the activity's
        // controls and logs the click.
        waterMarkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                waterMarkView.setBackground(waterMarkView.getContext().getResources().getDrawable(DrawableIds.water_mark_bg));
                // A refresh of the manager is requested only when exactly one watermark is loaded.
                if (WaterMarkManager.instance.watermarks.size() == 1) {
                    WaterMarkManager.instance.refresh();
                }

                functionDialog.show();
                if (callback != null) {
                    ((WaterMarkListener) callback).activity.setControlsVisible(false);
                }
                Analytics.logClick("ClickWatermark", null);
            }
        });
    }

    @Override
    public void hideWaterMark() {
        if (waterMarkView != null) {
            waterMarkView.setVisibility(View.GONE);
        }
    }

    /**
     * Null until the first setupWaterMarkView call creates it.
     */
    public WaterMarkFunctionDialog functionDialog;

    public final void applyWaterMark(final WaterMarkInfo watermark) {
        // Only watermark id 0 takes its text from AppUtils; every other id clears watermarkText.
        if (watermark.mId == 0) {
            params.watermarkText = AppUtils.getWaterMarkText();
        } else {
            params.watermarkText = "";
        }

        WatermarkView.SnapshotCallback snapshotCallback = new WatermarkView.SnapshotCallback() {
            @Override
            public void onSnapshot(Bitmap shot) {
                // The view gets a fully transparent ALPHA_8 bitmap the size of the snapshot, so it
                // covers the watermark's area and stays tappable, while the real pixels go to the
                // saved PNG.
                Bitmap emptyBitmap = Bitmap.createBitmap(shot.getWidth(), shot.getHeight(),
                        Bitmap.Config.ALPHA_8);
                waterMarkView.setImageBitmap(emptyBitmap);
                waterMarkView.setVisibility(View.VISIBLE);
                waterMarkView.setBackground(waterMarkView.getContext()
                        .getResources().getDrawable(DrawableIds.water_mark_bg));
                String msg = "    player  - width : " + getPreviewWidth(WaterMarkHelper.this) + " bitmap - width"
                        + shot.getWidth() + "radio- "
                        + (shot.getWidth() / (float) getPreviewWidth(WaterMarkHelper.this));

                // Snapshot size as a fraction of the preview's inner size; for example, a 200x80
                // shot on a 1080x1920 preview gives about 0.185 and 0.042.
                float radioWidth = shot.getWidth() / (float) getPreviewWidth(WaterMarkHelper.this);
                float radioHeight = shot.getHeight() / (float) getPreviewHeight(WaterMarkHelper.this);

                // The same right-side gap (right margin plus right padding) is used for both the
                // right and the bottom fraction; 30 px gives 30/1080 ≈ 0.028 and 30/1920 ≈ 0.016.
                float padding = ((ViewGroup.MarginLayoutParams) waterMarkView.getLayoutParams()).rightMargin +
                        waterMarkView.getPaddingRight();

                float rightRadio = padding / getPreviewWidth(WaterMarkHelper.this);
                float bottomRaio = padding / getPreviewHeight(WaterMarkHelper.this);

                // The file is saved before the RectInfo is filled, because its path goes into
                // rect.label.
                waterMarkPath = saveBitmapToFile(shot);
                // left and top carry the width and height fractions, and right and bottom carry
                // the margin fractions, rather than edge coordinates.
                RectInfo rect = new RectInfo();
                rect.kind = watermark.mId;
                rect.label = waterMarkPath;
                rect.left = radioWidth;
                rect.top = radioHeight;
                rect.right = rightRadio;
                rect.bottom = bottomRaio;
                positionListener.setCurrentEffect(rect);
            }
        };

        // This WatermarkView is never attached; the watermark bitmap is loaded on the IO scheduler
        // and the result is delivered on the main scheduler to a consumer holding the snapshot
        // callback.
        WatermarkView snapshotView = new WatermarkView(activity);
        ViewSnapshotCallback viewSnapshotCallback = new ViewSnapshotCallback(snapshotCallback, snapshotView, watermark);
        snapshotView.watermark = watermark;
        // The catch covers only exceptions thrown while building and subscribing to the stream,
        // not errors raised later inside it.
        try {
            Observable.fromCallable(new BitmapLoadTask(snapshotView, watermark))
                    .subscribeOn(SchedulerProvider.ioScheduler)
                    .observeOn(SchedulerProvider.mainScheduler)
                    .subscribe(new BitmapLoadConsumer(snapshotView, viewSnapshotCallback));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs right after subscribe returns, before the background load has finished.
        snapshotView.invalidate();
    }

    public final String saveBitmapToFile(Bitmap bmp) {
        // The name comes from the current time in milliseconds, so two saves in the same
        // millisecond write to the same file.
        File file = new File(CacheDirs.getTempCacheDir(), System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Android ignores the quality value of 100.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            // The path is still returned after an IOException, even though the file may be missing
            // or incomplete.
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    /**
     * Uses the layout-param height, not the measured height, so it only works for a fixed pixel
     * height: MATCH_PARENT (-1) or WRAP_CONTENT (-2) would give a negative result; for example,
     * 1920 with no padding gives 1920.
     */
    public static int getPreviewHeight(WaterMarkHelper helper) {
        return ((ConstraintLayout.LayoutParams) helper.previewContainer.getLayoutParams()).height
                - helper.previewContainer.getPaddingTop() - helper.previewContainer.getPaddingBottom();
    }

    /**
     * Same rule as getPreviewHeight, using the width and the left and right padding.
     */
    public static int getPreviewWidth(WaterMarkHelper helper) {
        return ((ConstraintLayout.LayoutParams) helper.previewContainer.getLayoutParams()).width
                - helper.previewContainer.getPaddingLeft() - helper.previewContainer.getPaddingRight();
    }
}
