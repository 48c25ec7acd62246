// Stand-in for the video editor SDK (com.kwai.video.editorsdk2), which no registry serves; its engine
// is native. Only the members the app and the SDK classes in the tree use.
package com.kwai.video.editorsdk2;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public interface ExportEventListener {
  void onCancelled(ExportTask task);

  void onError(ExportTask task);

  void onFinished(ExportTask task, EditorSdk2.RenderRange[] ranges);

  void onProgress(ExportTask task, double progress);
}
