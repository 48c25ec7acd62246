/*
 * Runs a native filter over an Android bitmap in place, given beauty, color and enhance parameters
 * serialized as protobuf bytes. The four-parameter filterBitmap fills null parameters with
 * defaults and hands off to filterBitmapInternal. That method runs the work on the shared
 * single-thread renderExecutor and blocks until it finishes. The three-parameter overload instead
 * calls the native method directly on the caller's thread with enhancement switched off. On the
 * executor path, bitmaps not in ARGB_8888 are copied into a temporary ARGB_8888 bitmap for
 * filtering and drawn back afterwards.
 */
package com.kwai.video.editorsdk2;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.protobuf.nano.MessageNano;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BitmapFilterRenderer {

  /**
   * One core and one maximum thread with an unbounded queue, so filter jobs from all instances run
   * one at a time in submission order and are never rejected for lack of room.
   */
  public static ExecutorService renderExecutor = new ThreadPoolExecutor(
      1, 1, 30, TimeUnit.DAYS, new LinkedBlockingQueue<Runnable>());

  public final String logTag = "BitmapFilterRenderer";

  /**
   * Filter the given bitmap.
   */
  public boolean filterBitmapInternal(final Bitmap bitmap,
                                      final EditorSdk2.BeautyFilterParam beautyFilterParam,
                                      final EditorSdk2.ColorFilterParam colorFilterParam,
                                      final EditorSdk2.EnhanceFilterParam enhanceFilterParam) {
    // Taken before submit, so the logged time spent includes any wait in the executor queue behind
    // earlier jobs.
    final long start = System.currentTimeMillis();
    Future<Boolean> future = renderExecutor.submit(new Callable<Boolean>() {
      public Boolean call() {
        Thread.currentThread().setName("EditorFilterBitmap");
        Bitmap targetBitmap = bitmap;
        // On this path the native call always receives ARGB_8888 pixels; any other config is drawn
        // into a same-sized ARGB_8888 copy first.
        if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
          EditorSdkLogger.w(logTag + " bitmap format isn't ARGB_8888");
          targetBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
              Bitmap.Config.ARGB_8888);
          copyBitmap(targetBitmap, bitmap);
        }
        boolean val = applyFilter(targetBitmap, targetBitmap.getWidth(), targetBitmap.getHeight(),
            MessageNano.toByteArray(beautyFilterParam), MessageNano.toByteArray(colorFilterParam),
            MessageNano.toByteArray(enhanceFilterParam));

        final long end = System.currentTimeMillis();
        EditorSdkLogger.i("EditorSdk2", "filterBitmap width=" + targetBitmap.getWidth()
            + " height=" + targetBitmap.getHeight() + " time spent=" + (end - start));
        // Drawing back needs a Canvas on the caller's bitmap, and Canvas throws
        // IllegalStateException for an immutable bitmap; that surfaces below as an
        // ExecutionException and a false result.
        if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
          copyBitmap(bitmap, targetBitmap);
        }
        return val;
      }
    });
    boolean filtered = false;
    try {
      // Blocks the calling thread until this job, and any queued before it, completes.
      filtered = future.get();
    } catch (InterruptedException e) {
      EditorSdkLogger.e(logTag, "Unexpected InterrupptedException, the Bitmap is left unfiltered", e);
    } catch (ExecutionException e) {
      EditorSdkLogger.e(logTag, "Unexpected ExecutionException, the Bitmap is left unfiltered", e);
    }
    return filtered;
  }

  /**
   * Filter the given bitmap with given filters.
   *
   * @param bitmap the given bitmap
   * @param beautyFilterParam the beauty filter's params, can be null
   * @param colorFilterParam the color filter's params, can be null
   *
   * @return 'false' means some error occurs when filter the bitmap. 'true' to succeed.
   */
  public boolean filterBitmap(Bitmap bitmap, EditorSdk2.BeautyFilterParam beautyFilterParam, EditorSdk2.ColorFilterParam colorFilterParam) {
    long start = System.currentTimeMillis();

    if (beautyFilterParam == null) {
      beautyFilterParam = new EditorSdk2.BeautyFilterParam();
    }

    if (colorFilterParam == null) {
      colorFilterParam = new EditorSdk2.ColorFilterParam();
    }

    // This overload always disables enhancement and, unlike the four-parameter one, skips the
    // executor and the format conversion, so the bitmap goes to native code in whatever config it
    // has.
    EditorSdk2.EnhanceFilterParam enhanceFilterParam = new EditorSdk2.EnhanceFilterParam();
    enhanceFilterParam.enableEnhanceFilter = false;

    boolean val = filterBitmapNative(bitmap, bitmap.getWidth(), bitmap.getHeight(),
        MessageNano.toByteArray(beautyFilterParam),
        MessageNano.toByteArray(colorFilterParam), MessageNano.toByteArray(enhanceFilterParam));
    long end = System.currentTimeMillis();
    EditorSdkLogger.i("EditorSdk2", "filterBitmap width=" + bitmap.getWidth() + " height="
        + bitmap.getHeight() + " time spent=" + (end - start));
    return val;
  }

  /**
   * Filter the given bitmap with given filters.
   *
   * @param bitmap the given bitmap. After the function returns, the bitmap object is updated.
   * @param beautyFilterParam the beauty filter's params, can be null
   * @param colorFilterParam the color filter's params, can be null
   * @param enhanceFilterParam the enhance filter's params, can be null
   *
   * @return 'false' means some error occured when filtering the bitmap. 'true' to succeed.
   */
  public boolean filterBitmap(Bitmap bitmap, EditorSdk2.BeautyFilterParam beautyFilterParam, EditorSdk2.ColorFilterParam colorFilterParam, EditorSdk2.EnhanceFilterParam enhanceFilterParam) {
    if (beautyFilterParam == null) {
      beautyFilterParam = new EditorSdk2.BeautyFilterParam();
    }

    if (colorFilterParam == null) {
      colorFilterParam = new EditorSdk2.ColorFilterParam();
    }

    // Null parameters become default-constructed messages, so each of the three is serialized from
    // a real message object.
    if (enhanceFilterParam == null) {
      enhanceFilterParam = new EditorSdk2.EnhanceFilterParam();
    }

    return filterBitmapInternal(bitmap, beautyFilterParam, colorFilterParam,
        enhanceFilterParam);
  }

  /**
   * Passes width and height separately from the bitmap; the caller here passes the bitmap's own
   * dimensions.
   */
  public static boolean applyFilter(Bitmap bitmap, int width, int height,
                                    byte[]beautyFilterParamData, byte[] colorFilterParamData,
                                    byte[] enhanceFilterParamData) {
    return filterBitmapNative(bitmap, width, height, beautyFilterParamData,
        colorFilterParamData, enhanceFilterParamData);
  }

  /**
   * Draws src at the origin with no paint, so pixels outside dst's bounds are dropped; both uses
   * here pair bitmaps of equal size.
   */
  public static void copyBitmap(Bitmap dst, Bitmap src) {
    Canvas canvas = new Canvas(dst);
    canvas.drawBitmap(src, 0, 0, null);
  }

  public static native boolean filterBitmapNative(Bitmap bitmap, int width, int height,
                                                  byte[] beautyFilterParamData,
                                                  byte[] colorFilterParamData,
                                                  byte[] enhanceFilterParamData);

}
