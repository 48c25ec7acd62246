/*
 * Extracts one video frame as an ARGB_8888 bitmap, optionally downscaled so its longer side fits a
 * limit. A single Android MediaMetadataRetriever is reused across calls, and its data source is
 * reset only when the requested path differs from the last one. Missing files, null frames and any
 * exception all yield null, and exceptions are logged.
 */
package com.kwai.video.editorsdk2;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.kwai.video.editorsdk2.logger.EditorSdkLogger;

import java.io.File;
import java.io.IOException;

public final class MediaMetadataRetrieverWrapper {
  public MediaMetadataRetriever retriever;
  /**
   * Path last passed to setDataSource, compared on each call so repeated frames from one file skip
   * reloading it.
   */
  public String dataSourcePath;

  public MediaMetadataRetrieverWrapper() {
    retriever = new MediaMetadataRetriever();
  }

  @Override
  public void finalize() throws IOException {
    this.release();
  }

  public void release() throws IOException {
    retriever.release();
  }

  public Bitmap getScaledFrameAtTime(String srcFilePath, double timeSec, int scaledMaxValue) {
    if (srcFilePath == null || !new File(srcFilePath).isFile()) {
      EditorSdkLogger.e("MetadataRetriever", "Not exist file for getFrameAtTime()");
      return null;
    }
    double scale = 1.0;
    Bitmap bitmap = null;
    try {
      if (!srcFilePath.equals(dataSourcePath)) {
        retriever.setDataSource(srcFilePath);
        dataSourcePath = srcFilePath;
      }
      // Seconds become microseconds, for example 2.5 s -> 2,500,000 us. OPTION_CLOSEST_SYNC
      // returns the nearest sync frame, which can differ from the exact timestamp.
      bitmap = retriever.getFrameAtTime((long) (1000000 * timeSec), MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
      if (bitmap == null) {
        return null;
      }

      // Downscale only when the longer side exceeds scaledMaxValue.
      boolean needScale = false;
      if (scaledMaxValue > 0) {
        int maxBitmapSize = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Example: a 1920x1080 frame with limit 480 gives scale 0.25 and a 480x270 result; a limit
        // of 2000 gives scale above 1, which is reset to 1.0, so frames are never upscaled.
        scale = (double) scaledMaxValue / (double) maxBitmapSize;
        needScale = scale < 1.0;
      }
      if (!needScale) {
        scale = 1.0;
      }

      // Conversion also runs at scale 1.0 when the decoded config is not ARGB_8888, so the output
      // format is uniform.
      if (bitmap.getConfig() != Bitmap.Config.ARGB_8888 || needScale) {
        bitmap = EditorSdk2Utils.convertBitmap(bitmap, (int) (bitmap.getWidth() * scale),
            (int) (bitmap.getHeight() * scale), Bitmap.Config.ARGB_8888);
      }
    } catch (Exception e) {
      EditorSdkLogger.e("MetadataRetriever", "Call MediaMetadataRetriever got Exception: " + e);
      bitmap = null;
    }
    return bitmap;
  }

  // Get the frame at the timestamp without downscaling.
  public Bitmap getScaledFrameAtTime(String srcFilePath, double timeSec) {
    // -1 fails the scaledMaxValue > 0 check, so scale stays 1.0.
    return getScaledFrameAtTime(srcFilePath, timeSec, -1);
  }
}
