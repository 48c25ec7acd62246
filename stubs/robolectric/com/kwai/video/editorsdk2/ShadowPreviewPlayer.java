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

  @Implementation
  protected long newNativePlayer(long nativeSession, int sizeLimitation) {
    return addresses.incrementAndGet();
  }

  /** The renderer sets up the player's filter when a view attaches, and releases it on detach. */
  @Implementation
  protected void onAttachedViewNative(long nativePlayer, int width, int height) {
    ExternalFilterRequestListenerV2 filter = player.externalFilterListenerV2;
    if (filter != null) {
      filter.init(new ExternalFilterInitParams());
    }
  }

  @Implementation
  protected void onDetachedViewNative(long nativePlayer) {
    ExternalFilterRequestListenerV2 filter = player.externalFilterListenerV2;
    if (filter != null) {
      filter.releaseFilter(new FilterReleaseRequest());
    }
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
    frame.assetIds = shownAssets(project, time);
    firstFrame = true;
    raise(event(2), frame);
    clock.postDelayed(tick, FRAME_MS);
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

  private static long[] shownAssets(EditorSdk2.VideoEditorProject project, double time) {
    List<Long> ids = new ArrayList<>();
    if (project != null) {
      for (EditorSdk2.AnimatedSubAsset asset : project.animatedSubAssets) {
        EditorSdk2.TimeRange range = asset.displayRange;
        if (range == null || (time >= range.start && time < range.start + range.duration)) {
          ids.add(asset.assetId);
        }
      }
    }
    long[] result = new long[ids.size()];
    for (int i = 0; i < result.length; i++) {
      result[i] = ids.get(i);
    }
    return result;
  }
}
