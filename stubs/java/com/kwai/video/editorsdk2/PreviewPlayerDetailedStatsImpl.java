// Stand-in for the video editor SDK (com.kwai.video.editorsdk2), which no registry serves; its engine
// is native. Only the members the app and the SDK classes in the tree use.
package com.kwai.video.editorsdk2;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class PreviewPlayerDetailedStatsImpl implements PreviewPlayerDetailedStats {
  private final List<PreviewPlayerDecoderStats> decoderStats;
  private final List<PreviewPlayerRenderStats> renderStats;
  private final EditorSdk2.PrivatePlayerSeekDetailedStats seekStats;

  PreviewPlayerDetailedStatsImpl(List<PreviewPlayerDecoderStats> decoderStats,
      List<PreviewPlayerRenderStats> renderStats,
      EditorSdk2.PrivatePlayerSeekDetailedStats seekStats) {
    this.decoderStats = decoderStats;
    this.renderStats = renderStats;
    this.seekStats = seekStats;
  }

  @Override
  public Map<String, Object> serializeToMap() {
    List<Map<String, Object>> decoders = new ArrayList<>();
    for (PreviewPlayerDecoderStats stats : decoderStats) {
      decoders.add(stats.serializeToMap());
    }
    List<Map<String, Object>> renders = new ArrayList<>();
    for (PreviewPlayerRenderStats stats : renderStats) {
      renders.add(stats.serializeToMap());
    }
    Map<String, Object> map = new HashMap<>();
    map.put("decoder", decoders);
    map.put("render", renders);
    return map;
  }
}
