// Stand-in for the video editor SDK (com.kwai.video.editorsdk2), which no registry serves; its engine
// is native. Only the members the app and the SDK classes in the tree use.
package com.kwai.video.editorsdk2;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.util.HashMap;
import java.util.Map;

class PreviewPlayerDecoderStatsImpl implements PreviewPlayerDecoderStats {
  private final EditorSdk2.PrivateDecoderStats stats;

  PreviewPlayerDecoderStatsImpl(EditorSdk2.PrivateDecoderStats stats) {
    this.stats = stats;
  }

  @Override
  public Map<String, Object> serializeToMap() {
    return new HashMap<>();
  }
}
