/*
 * Wraps another snapshot callback: when notified, it renders the watermark view itself into a
 * bitmap sized to the watermark and forwards that bitmap instead of the one it received.
 */
package app.watermark.capture;

import app.watermark.render.WatermarkView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.braderia.gifshow.bean.WaterMarkInfo;

public final class ViewSnapshotCallback implements WatermarkView.SnapshotCallback {

    public final WatermarkView.SnapshotCallback callback;
    public final WatermarkView view;
    public final WaterMarkInfo watermark;

    public ViewSnapshotCallback(WatermarkView.SnapshotCallback callback, WatermarkView view, WaterMarkInfo watermark) {
        this.callback = callback;
        this.view = view;
        this.watermark = watermark;
    }

    // Lays the view out at the watermark's size and renders it into a new bitmap.
    @Override
    public void onSnapshot(Bitmap bitmap) {
        WatermarkView.SnapshotCallback snapshotCallback = this.callback;
        WatermarkView view = this.view;
        int i = this.watermark.mWidth;
        int j = this.watermark.mHeight;
        // EXACTLY specs force the watermark size, which the view's onMeasure also reports when a
        // watermark is set; a 107 by 24 watermark yields a 107 by 24 pixel bitmap.
        view.measure(View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(j, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        snapshotCallback.onSnapshot(bitmap);
    }
}
