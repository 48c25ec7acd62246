/*
 * Receives the bitmap from BitmapLoadTask, installs it as the view's background and redraws, then
 * schedules delivery to the snapshot callback.
 */
package app.watermark.render;

import app.util.Checks;

import android.graphics.Bitmap;

import io.reactivex.functions.Consumer;

public class BitmapLoadConsumer implements Consumer {

    public final WatermarkView view;
    public final WatermarkView.SnapshotCallback callback;

    public BitmapLoadConsumer(WatermarkView view, WatermarkView.SnapshotCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void accept(Object value) {
        Bitmap bitmap = (Bitmap) value;
        this.view.background = bitmap;
        this.view.invalidate();
        BitmapDeliverTask deliverTask = new BitmapDeliverTask(this, bitmap);
        // Delivery runs on the main handler 200 ms after the background is set, not synchronously.
        Checks.MAIN_HANDLER.postDelayed(deliverTask, 200L);
    }
}
