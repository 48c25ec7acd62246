/*
 * Runnable posted by BitmapLoadConsumer that hands the loaded bitmap to the owner's snapshot
 * callback; a null callback makes it do nothing.
 */
package app.watermark.render;

import android.graphics.Bitmap;

public class BitmapDeliverTask implements Runnable {

    public final Bitmap bitmap;
    public final BitmapLoadConsumer owner;

    public BitmapDeliverTask(BitmapLoadConsumer bitmapLoadConsumer, Bitmap bitmap) {
        this.owner = bitmapLoadConsumer;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        WatermarkView.SnapshotCallback snapshotCallback = this.owner.callback;
        if (snapshotCallback != null) {
            snapshotCallback.onSnapshot(this.bitmap);
        }
    }
}
