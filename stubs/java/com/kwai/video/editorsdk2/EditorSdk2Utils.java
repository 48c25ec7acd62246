// Stand-in for the video editor SDK (com.kwai.video.editorsdk2), which no registry serves; its engine
// is native. Only the members the app and the SDK classes in the tree use. Files are probed with
// the platform's MediaMetadataRetriever and BitmapFactory.
package com.kwai.video.editorsdk2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;

import com.kwai.video.editorsdk2.facesmooth.FaceSmooth;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

public class EditorSdk2Utils {
  private static final AtomicLong nextAssetId = new AtomicLong(1);
  private static EditorSdk2.ResourcePathConfig resourcePathConfig = new EditorSdk2.ResourcePathConfig();

  public enum PreviewSizeLimitation {
    PREVIEW_SIZE_LIMITATION_DEFAULT(0);

    private final int value;

    PreviewSizeLimitation(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }
  }

  public static class AssetLayoutInfo {
  }

  public interface LibraryLoader {
    void loadLibrary(String name);
  }

  /**
   * This stand-in has no native library to load; it keeps the resource paths.
   */
  public static void initJni(Context context, LibraryLoader loader, EditorSdk2.ResourcePathConfig config) {
    resourcePathConfig = config;
  }

  public static String getSDKVersion() {
    return "editorsdk2-standin";
  }

  public static boolean hasBeautyFilterLibrary() {
    return false;
  }

  public static FaceSmooth createFaceSmooth() {
    return new FaceSmooth();
  }

  public static EditorSdk2.EditorSdkError newError(int type, int code, String message) {
    EditorSdk2.EditorSdkError error = new EditorSdk2.EditorSdkError();
    error.type = type;
    error.code = code;
    error.message = message;
    return error;
  }

  /**
   * A copy of the bitmap drawn at the given size and in the given pixel format.
   */
  public static Bitmap convertBitmap(Bitmap source, int width, int height, Bitmap.Config config) {
    Bitmap result = Bitmap.createBitmap(width, height, config);
    new Canvas(result).drawBitmap(source, null, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
    return result;
  }

  public static EditorSdk2.TimeRange createTimeRange(double start, double duration) {
    EditorSdk2.TimeRange range = new EditorSdk2.TimeRange();
    range.start = start;
    range.duration = duration;
    return range;
  }

  public static EditorSdk2.AssetTransform createIdentityTransform() {
    EditorSdk2.AssetTransform transform = new EditorSdk2.AssetTransform();
    transform.scaleX = 100.0;
    transform.scaleY = 100.0;
    return transform;
  }

  public static EditorSdk2.ColorFilterParam createColorFilterParam(int type, double intensity) {
    EditorSdk2.ColorFilterParam param = new EditorSdk2.ColorFilterParam();
    param.type = type;
    param.intensity = intensity;
    return param;
  }

  public static EditorSdk2.ExportOptions createDefaultExportOptions() throws EditorSdk2InternalErrorException {
    EditorSdk2.ExportOptions options = new EditorSdk2.ExportOptions();
    options.width = 720;
    options.height = 1280;
    return options;
  }

  /**
   * Reads duration, size, frame rate and bit rate of a video, audio or image file. An image gets
   * one stream and no duration.
   */
  public static EditorSdk2.ProbedFile openFile(String path) throws IOException {
    if (path == null || !new File(path).isFile()) {
      throw new IOException("File not found: " + path);
    }
    EditorSdk2.ProbedFile file = new EditorSdk2.ProbedFile();
    EditorSdk2.ProbedStream stream = new EditorSdk2.ProbedStream();
    BitmapFactory.Options bounds = new BitmapFactory.Options();
    bounds.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, bounds);
    if (bounds.outWidth > 0 && bounds.outHeight > 0) {
      stream.width = bounds.outWidth;
      stream.height = bounds.outHeight;
    } else {
      MediaMetadataRetriever retriever = new MediaMetadataRetriever();
      try {
        retriever.setDataSource(path);
        file.duration = parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000.0;
        stream.width = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        stream.height = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        stream.bitRate = parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
        long frames = parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT));
        stream.frameRate = file.duration > 0 ? frames / file.duration : 0.0;
      } catch (RuntimeException e) {
        throw new IOException("Cannot probe " + path, e);
      } finally {
        retriever.release();
      }
    }
    file.streams = new EditorSdk2.ProbedStream[] {stream};
    file.videoStreamIndex = 0;
    return file;
  }

  private static long parseLong(String value) {
    try {
      return value == null ? 0 : Long.parseLong(value.trim());
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  public static EditorSdk2.VideoEditorProject createProjectWithFileArray(String[] paths)
      throws IOException, EditorSdk2InternalErrorException {
    EditorSdk2.VideoEditorProject project = new EditorSdk2.VideoEditorProject();
    project.trackAssets = new EditorSdk2.TrackAsset[paths.length];
    for (int i = 0; i < paths.length; i++) {
      EditorSdk2.TrackAsset asset = new EditorSdk2.TrackAsset();
      asset.assetId = nextAssetId.getAndIncrement();
      asset.assetPath = paths[i];
      asset.probedAssetFile = openFile(paths[i]);
      asset.volume = 1.0;
      project.trackAssets[i] = asset;
    }
    return project;
  }

  public static EditorSdk2.AnimatedSubAsset openAnimatedSubAsset(String path)
      throws IOException, EditorSdk2InternalErrorException {
    EditorSdk2.AnimatedSubAsset asset = new EditorSdk2.AnimatedSubAsset();
    asset.assetId = nextAssetId.getAndIncrement();
    asset.assetPath = path;
    asset.probedAssetFile = openFile(path);
    return asset;
  }

  public static EditorSdk2.AudioAsset openAudioAsset(String path)
      throws IOException, EditorSdk2InternalErrorException {
    EditorSdk2.AudioAsset asset = new EditorSdk2.AudioAsset();
    asset.assetId = nextAssetId.getAndIncrement();
    asset.assetPath = path;
    asset.probedAssetFile = openFile(path);
    asset.volume = 1.0;
    return asset;
  }

  public static AudioDataRetriever CreateAudioDataRetriever(String path, double startSec) {
    return new AudioDataRetriever(path, startSec);
  }

  public static double getAnimatedSubAssetWidth(EditorSdk2.AnimatedSubAsset asset) {
    EditorSdk2.ProbedStream stream = videoStream(asset.probedAssetFile);
    return stream == null ? 0.0 : stream.width;
  }

  public static double getAnimatedSubAssetHeight(EditorSdk2.AnimatedSubAsset asset) {
    EditorSdk2.ProbedStream stream = videoStream(asset.probedAssetFile);
    return stream == null ? 0.0 : stream.height;
  }

  public static int getTrackAssetWidth(EditorSdk2.TrackAsset asset) {
    EditorSdk2.ProbedStream stream = videoStream(asset.probedAssetFile);
    return stream == null ? 0 : stream.width;
  }

  public static int getTrackAssetHeight(EditorSdk2.TrackAsset asset) {
    EditorSdk2.ProbedStream stream = videoStream(asset.probedAssetFile);
    return stream == null ? 0 : stream.height;
  }

  public static double getTrackAssetFps(EditorSdk2.TrackAsset asset) {
    EditorSdk2.ProbedStream stream = videoStream(asset.probedAssetFile);
    return stream == null ? 0.0 : stream.frameRate;
  }

  public static double getTrackAssetBitrate(EditorSdk2.TrackAsset asset) {
    EditorSdk2.ProbedStream stream = videoStream(asset.probedAssetFile);
    return stream == null ? 0.0 : stream.bitRate;
  }

  private static EditorSdk2.ProbedStream videoStream(EditorSdk2.ProbedFile file) {
    if (file == null || file.videoStreamIndex < 0 || file.videoStreamIndex >= file.streams.length) {
      return null;
    }
    return file.streams[file.videoStreamIndex];
  }

  private static double trackDuration(EditorSdk2.TrackAsset asset) {
    if (asset.clippedRange != null) {
      return asset.clippedRange.duration;
    }
    return asset.probedAssetFile != null ? asset.probedAssetFile.duration : 0.0;
  }

  /**
   * The track assets play one after another, so the project lasts as long as their sum.
   */
  public static double getComputedDuration(EditorSdk2.VideoEditorProject project) {
    double duration = 0.0;
    for (EditorSdk2.TrackAsset asset : project.trackAssets) {
      duration += trackDuration(asset);
    }
    return duration;
  }

  public static double getDisplayDuration(EditorSdk2.VideoEditorProject project) {
    return getComputedDuration(project);
  }

  public static EditorSdk2.TrackAsset getCurrentTrackAsset(EditorSdk2.VideoEditorProject project, double time) {
    double start = 0.0;
    for (EditorSdk2.TrackAsset asset : project.trackAssets) {
      double end = start + trackDuration(asset);
      if (time >= start && time < end) {
        return asset;
      }
      start = end;
    }
    return project.trackAssets.length > 0 ? project.trackAssets[project.trackAssets.length - 1] : null;
  }
}
