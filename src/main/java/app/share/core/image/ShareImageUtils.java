package app.share.core.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image helpers for the share channels: decoding within a memory limit, JPEG writing and thumbnail
 * bytes within a size limit.
 */
public final class ShareImageUtils {

    private ShareImageUtils() {
    }

    /**
     * Decodes the file, halving its size until its pixels (4 bytes each) fit in maxBytes. Null when
     * the file is no image.
     */
    public static Bitmap decodeBitmap(File file, int maxBytes) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        int sampleSize = 1;
        while ((long) (bounds.outWidth / sampleSize) * (bounds.outHeight / sampleSize) * 4 > maxBytes) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /**
     * Decodes the file at the given size; filter smooths the scaling.
     */
    public static Bitmap scaleBitmap(File file, int width, int height, boolean filter) {
        Bitmap source = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (source == null) {
            return null;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, filter);
        if (scaled != source) {
            source.recycle();
        }
        return scaled;
    }

    /**
     * Writes the bitmap as JPEG to path (replacing what is there) and returns that file. Null when
     * the writing fails.
     */
    public static File saveBitmapAsJpeg(Bitmap bitmap, String path, int quality) {
        File file = new File(path);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    /**
     * The image as JPEG bytes of at most maxBytes: the quality drops, then the size halves, until
     * it fits. Null when the file is no image.
     */
    public static byte[] readThumbData(File file, int maxBytes) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return null;
        }
        int quality = 100;
        while (true) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            if (out.size() <= maxBytes || (bitmap.getWidth() <= 1 && bitmap.getHeight() <= 1)) {
                bitmap.recycle();
                return out.toByteArray();
            }
            if (quality > 10) {
                quality -= 10;
            } else {
                Bitmap smaller = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 2),
                        Math.max(1, bitmap.getHeight() / 2), true);
                bitmap.recycle();
                bitmap = smaller;
            }
        }
    }
}
