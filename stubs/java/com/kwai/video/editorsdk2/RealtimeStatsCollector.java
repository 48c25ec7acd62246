// Stand-in for the video editor SDK (com.kwai.video.editorsdk2), which no registry serves; its engine
// is native. Only the members the app and the SDK classes in the tree use.
package com.kwai.video.editorsdk2;

import android.os.Handler;
import android.os.Looper;

/**
 * Takes a realtime stats snapshot from the player every logger interval and hands the collected
 * history to the listener every report interval, on the main thread.
 */
class RealtimeStatsCollector {
  private final int reportIntervalMs;
  private final int loggerIntervalMs;
  private final PreviewPlayer player;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private PreviewPlayer.RealtimeStatsListener listener;

  private final Runnable snapshot = new Runnable() {
    @Override
    public void run() {
      player.updateRealtimeStatsList();
      handler.postDelayed(this, loggerIntervalMs);
    }
  };

  private final Runnable report = new Runnable() {
    @Override
    public void run() {
      PreviewPlayer.RealtimeStatsListener current = listener;
      if (current != null) {
        current.onRealtimeStatReady(player.getPreviewQosInfo());
      }
      handler.postDelayed(this, reportIntervalMs);
    }
  };

  RealtimeStatsCollector(int reportIntervalMs, int loggerIntervalMs, PreviewPlayer player) {
    this.reportIntervalMs = reportIntervalMs;
    this.loggerIntervalMs = loggerIntervalMs;
    this.player = player;
  }

  void start(PreviewPlayer.RealtimeStatsListener listener) {
    this.listener = listener;
    stop();
    handler.postDelayed(snapshot, loggerIntervalMs);
    handler.postDelayed(report, reportIntervalMs);
  }

  void stop() {
    handler.removeCallbacks(snapshot);
    handler.removeCallbacks(report);
  }
}
