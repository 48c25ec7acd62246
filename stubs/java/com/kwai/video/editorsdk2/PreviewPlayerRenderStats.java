// Stand-in for the video editor SDK (com.kwai.video.editorsdk2), which no registry serves; its engine
// is native. Only the members the app and the SDK classes in the tree use.
package com.kwai.video.editorsdk2;

import java.util.Map;

public interface PreviewPlayerRenderStats {
  Map<String, Object> serializeToMap();
}
