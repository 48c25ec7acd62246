// Stand-in for the video editor SDK (com.kwai.video.editorsdk2), which no registry serves; its engine
// is native. Only the members the app and the SDK classes in the tree use.
package com.kwai.video.editorsdk2;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

class PreviewPlayerRealtimeStatsInfoImpl implements PreviewPlayerRealtimeStatsInfo {
  private final EditorSdk2.RealtimeStats stats;

  PreviewPlayerRealtimeStatsInfoImpl(EditorSdk2.RealtimeStats stats) {
    this.stats = stats;
  }
}
