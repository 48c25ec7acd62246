// Stand-in for the video editor SDK (com.kwai.video.editorsdk2), which no registry serves; its engine
// is native. Only the members the app and the SDK classes in the tree use.
package com.kwai.video.editorsdk2;

import android.content.Context;
import android.os.SystemClock;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.io.File;
import java.io.IOException;

/**
 * Renders a project into a video file. The rendering and encoding engine is native and not part
 * of this stand-in, so run() ends every task with an error of type 4 (engine unavailable) after
 * checking its inputs; the error is kept for getError().
 */
public class ExportTask {
  private final Context context;
  private final EditorSdk2.VideoEditorProject project;
  private final String filePath;
  private final EditorSdk2.ExportOptions options;
  private ExportEventListener exportEventListener;
  private ExternalFilterRequestListenerV2 externalFilterListener;
  private EditorSdk2.EditorSdkError error;
  private volatile boolean cancelled;
  private double progress;
  private long startTime;
  private long endTime;

  public ExportTask(Context context, EditorSdk2.VideoEditorProject project, String filePath,
      EditorSdk2.ExportOptions options) throws IOException {
    File parent = new File(filePath).getAbsoluteFile().getParentFile();
    if (parent == null || (!parent.isDirectory() && !parent.mkdirs())) {
      throw new IOException("Cannot create the output folder of " + filePath);
    }
    this.context = context.getApplicationContext();
    this.project = project;
    this.filePath = filePath;
    this.options = options;
  }

  public String getFilePath() {
    return filePath;
  }

  public void setExportEventListener(ExportEventListener listener) {
    exportEventListener = listener;
  }

  public void setExternalFilterRequestListenerV2(ExternalFilterRequestListenerV2 listener) {
    externalFilterListener = listener;
  }

  public void run() {
    startTime = SystemClock.elapsedRealtime();
    ExportEventListener listener = exportEventListener;
    if (cancelled) {
      endTime = SystemClock.elapsedRealtime();
      if (listener != null) {
        listener.onCancelled(this);
      }
      return;
    }
    if (project == null || project.trackAssets.length == 0) {
      error = EditorSdk2Utils.newError(1, 1, "Project has no track asset");
    } else {
      error = EditorSdk2Utils.newError(4, 1, "Export engine not available");
    }
    endTime = SystemClock.elapsedRealtime();
    if (listener != null) {
      listener.onError(this);
    }
  }

  public void cancel() {
    cancelled = true;
  }

  public void release() {
    exportEventListener = null;
    externalFilterListener = null;
  }

  public EditorSdk2.EditorSdkError getError() {
    return error;
  }

  public ExportTaskStats getExportTaskStats() {
    return new ExportTaskStats(progress, endTime - startTime);
  }
}
