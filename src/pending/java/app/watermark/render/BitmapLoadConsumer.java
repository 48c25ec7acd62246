package app.watermark.render;

import base.thread.UiThread;

import android.graphics.Bitmap;

import y.a.t.c;

/**
 * Sets the loaded bitmap as the view's background and requests a redraw.
 */
public class BitmapLoadConsumer implements c {

    public final WatermarkView view;
    public final WatermarkView.SnapshotCallback callback;

    public BitmapLoadConsumer(WatermarkView view, WatermarkView.SnapshotCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void a(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        this.view.background = bitmap;
        this.view.invalidate();
        BitmapDeliverTask deliverTask = new BitmapDeliverTask(this, bitmap);
        // The callback receives the bitmap 200 ms after the invalidate, posted through the UI
        // handler.
        UiThread.handler.postDelayed(deliverTask, 200L);
    }
}
