// Stand-in for the video editor SDK (com.kwai.video.editorsdk2), which no registry serves; its engine
// is native. Only the members the app and the SDK classes in the tree use.
package com.kwai.video.editorsdk2;

import java.util.HashMap;
import java.util.Map;

public class ExportTaskStats {
  private final double progress;
  private final long elapsedMs;

  ExportTaskStats(double progress, long elapsedMs) {
    this.progress = progress;
    this.elapsedMs = elapsedMs;
  }

  public Map<String, Object> serializeToMap() {
    Map<String, Object> map = new HashMap<>();
    map.put("progress", progress);
    map.put("elapsedMs", elapsedMs);
    return map;
  }
}
