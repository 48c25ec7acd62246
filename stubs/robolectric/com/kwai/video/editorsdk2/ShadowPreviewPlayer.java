// Stand-in for the native engine of the video editor SDK's PreviewPlayer (com.kwai.video.editorsdk2),
// whose library no registry serves: a Robolectric shadow of the player's native methods, registered in
// src/test/resources/robolectric.properties for the start and the tests. It draws no pixels; it keeps
// the project, plays through its time line on the main looper and raises the events and filter calls
// that the native player raises.
package com.kwai.video.editorsdk2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.protobuf.nano.MessageNano;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Jni;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(value = PreviewPlayer.class, isInAndroidSdk = false)
public class ShadowPreviewPlayer {
  private static final AtomicLong addresses = new AtomicLong();
  private static final long FRAME_MS = 33;

  @RealObject private PreviewPlayer player;
  private final Handler clock = new Handler(Looper.getMainLooper());
  private final Runnable tick = this::tick;
  private volatile boolean playing;
  private volatile boolean loop;
  private volatile double time;
  private volatile boolean firstFrame;
  private long lastTick;
  private volatile Handler renderer;
  private int frameWidth;
  private int frameHeight;

  @Implementation
  protected long newNativePlayer(long nativeSession, int sizeLimitation) {
    return addresses.incrementAndGet();
  }

  /**
   * The renderer runs on the thread that attached the view: it sets up the player's filter there,
   * passes each frame through it while attached, and releases it on detach.
   */
  @Implementation
  protected void onAttachedViewNative(long nativePlayer, int width, int height) {
    renderer = new Handler(Looper.myLooper());
    frameWidth = width;
    frameHeight = height;
    ExternalFilterRequestListenerV2 filter = player.externalFilterListenerV2;
    if (filter != null) {
      filter.init(new ExternalFilterInitParams());
    }
  }

  @Implementation
  protected void onDetachedViewNative(long nativePlayer) {
    renderer = null;
    filterRequest(null, true);
  }

  @Implementation
  protected void setProjectNative(long nativePlayer, byte[] project) {
  }

  /** The files were probed when the project was built; the load hands them back with the counts. */
  @Implementation
  protected byte[] loadProjectNative(long nativePlayer, byte[] projectBytes, boolean isLoad,
      boolean loadMagicTouch, double startTimeSec, int sizeLimitation) throws IOException {
    EditorSdk2Jni.CreateProjectNativeReturnValue result = new EditorSdk2Jni.CreateProjectNativeReturnValue();
    result.project = EditorSdk2.VideoEditorProject.parseFrom(projectBytes);
    result.project.privateData = new EditorSdk2.PrivateData();
    result.project.privateData.inputTrackAssetsNumber = result.project.trackAssets.length;
    result.project.privateData.inputAnimatedSubassetsNumber = result.project.animatedSubAssets.length;
    if (startTimeSec >= 0) {
      time = Math.min(startTimeSec, duration(result.project));
    }
    return MessageNano.toByteArray(result);
  }

  @Implementation
  protected void playNative(long nativePlayer) {
    clock.post(() -> {
      if (!playing) {
        playing = true;
        lastTick = SystemClock.uptimeMillis();
        raise(event(5));
        clock.post(tick);
      }
    });
  }

  @Implementation
  protected void pauseNative(long nativePlayer) {
    clock.post(() -> {
      if (playing) {
        playing = false;
        clock.removeCallbacks(tick);
        raise(event(6));
      }
    });
  }

  @Implementation
  protected boolean isPlayingNative(long nativePlayer) {
    return playing;
  }

  @Implementation
  protected double getCurrentTimeNative(long nativePlayer) {
    return time;
  }

  /** The render position carries no detail in this stand-in. */
  @Implementation
  protected byte[] getCurrentRenderPosDetail(long nativePlayer) {
    return MessageNano.toByteArray(new EditorSdk2.PrivateRenderPosDetail());
  }

  @Implementation
  protected void seekNative(long nativePlayer, double seekTime) {
    clock.post(() -> {
      time = Math.max(0, Math.min(seekTime, duration(player.mProject)));
      lastTick = SystemClock.uptimeMillis();
      raise(event(1), event(3), event(2));
    });
  }

  @Implementation
  protected void seekWithOptionNative(long nativePlayer, double seekTime, int option) {
    seekNative(nativePlayer, seekTime);
  }

  @Implementation
  protected void setLoopNative(long nativePlayer, boolean loop) {
    this.loop = loop;
  }

  @Implementation
  protected boolean getLoopNative(long nativePlayer) {
    return loop;
  }

  @Implementation
  protected boolean isFirstFrameLoadedNative(long nativePlayer) {
    return firstFrame;
  }

  @Implementation
  protected void deleteNativePlayer(long nativePlayer) {
    clock.post(() -> {
      playing = false;
      clock.removeCallbacks(tick);
    });
  }

  /**
   * Moves the time on by the clock, wraps or ends at the end of the time line, and reports the
   * time and the frame with the sub assets shown at it.
   */
  private void tick() {
    long now = SystemClock.uptimeMillis();
    time += (now - lastTick) / 1000.0;
    lastTick = now;
    EditorSdk2.VideoEditorProject project = player.mProject;
    double duration = duration(project);
    if (time >= duration) {
      if (!loop || duration <= 0) {
        time = duration;
        playing = false;
        raise(event(2), event(10));
        return;
      }
      time %= duration;
    }
    EditorSdk2.PreviewEvent frame = event(4);
    List<EditorSdk2.AnimatedSubAsset> shown = shown(project, time);
    frame.assetIds = new long[shown.size()];
    for (int i = 0; i < shown.size(); i++) {
      frame.assetIds[i] = shown.get(i).assetId;
    }
    firstFrame = true;
    render(time, shown);
    raise(event(2), frame);
    clock.postDelayed(tick, FRAME_MS);
  }

  /** Hands the frame at the given time, with the sub assets shown at it, to the player's filter. */
  private void render(double at, List<EditorSdk2.AnimatedSubAsset> shown) {
    Handler target = renderer;
    if (target == null) {
      return;
    }
    EditorSdk2.ExternalFilterRequest request = new EditorSdk2.ExternalFilterRequest();
    request.privateRequestType = 2;
    request.renderPos = at;
    EditorSdk2.ExternalFilterFrame frame = new EditorSdk2.ExternalFilterFrame();
    frame.width = frameWidth;
    frame.height = frameHeight;
    frame.originalPts = at;
    request.frames = new EditorSdk2.ExternalFilterFrame[] {frame};
    request.animatedSubAssetFrames = new EditorSdk2.ExternalAnimatedSubAssetFrame[shown.size()];
    for (int i = 0; i < shown.size(); i++) {
      EditorSdk2.ExternalAnimatedSubAssetFrame assetFrame = new EditorSdk2.ExternalAnimatedSubAssetFrame();
      assetFrame.externalAssetId = shown.get(i).externalAssetId == null ? "" : shown.get(i).externalAssetId;
      assetFrame.width = frameWidth;
      assetFrame.height = frameHeight;
      request.animatedSubAssetFrames[i] = assetFrame;
    }
    byte[] bytes = MessageNano.toByteArray(request);
    target.post(() -> filterRequest(bytes, false));
  }

  private void filterRequest(byte[] request, boolean releaseAll) {
    ReflectionHelpers.callInstanceMethod(player, "onNativeExternalFilterRequest",
        ReflectionHelpers.ClassParameter.from(byte[].class, request),
        ReflectionHelpers.ClassParameter.from(boolean.class, releaseAll));
  }

  private EditorSdk2.PreviewEvent event(int type) {
    EditorSdk2.PreviewEvent event = new EditorSdk2.PreviewEvent();
    event.eventType = type;
    event.playSec = time;
    return event;
  }

  private void raise(EditorSdk2.PreviewEvent... events) {
    synchronized (player.pendingPreviewEvents) {
      for (EditorSdk2.PreviewEvent event : events) {
        player.pendingPreviewEvents.add(event);
      }
    }
    player.dispatchPreviewEvents(true);
  }

  /** The time line ends with the last track or animated sub asset. */
  private static double duration(EditorSdk2.VideoEditorProject project) {
    if (project == null) {
      return 0;
    }
    double end = EditorSdk2Utils.getComputedDuration(project);
    for (EditorSdk2.AnimatedSubAsset asset : project.animatedSubAssets) {
      if (asset.displayRange != null) {
        end = Math.max(end, asset.displayRange.start + asset.displayRange.duration);
      }
    }
    return end;
  }

  /** The animated sub assets whose display range holds the time. */
  private static List<EditorSdk2.AnimatedSubAsset> shown(EditorSdk2.VideoEditorProject project, double at) {
    List<EditorSdk2.AnimatedSubAsset> shown = new ArrayList<>();
    for (EditorSdk2.AnimatedSubAsset asset : project.animatedSubAssets) {
      EditorSdk2.TimeRange range = asset.displayRange;
      if (range == null || (at >= range.start && at < range.start + range.duration)) {
        shown.add(asset);
      }
    }
    return shown;
  }

}
