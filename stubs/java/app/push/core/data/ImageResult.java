package app.push.core.data;

import android.graphics.Bitmap;

/**
 * Stand-in for the MiPush SDK's icon load result (not served): the bitmap and the bytes downloaded.
 */
public class ImageResult {
    public Bitmap bitmap;
    public long downloadSize;

    public ImageResult(Bitmap bitmap, long downloadSize) {
        this.bitmap = bitmap;
        this.downloadSize = downloadSize;
    }
}
