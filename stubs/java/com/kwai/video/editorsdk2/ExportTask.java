// Stand-in for the video editor SDK (com.kwai.video.editorsdk2), which no registry serves; its engine
// is native. Only the members the app and the SDK classes in the tree use.
package com.kwai.video.editorsdk2;

import android.content.Context;
import android.os.SystemClock;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Renders a project into a video file. The rendering and encoding engine is native and not part
 * of this stand-in: run() returns at once and, on a thread of its own as the engine does, sets up
 * the task's filter, reports progress in steps, writes the project's first track as the output
 * file, releases the filter and reports the end. A project without a track, or a file that cannot
 * be written, ends with an error that getError() keeps.
 */
public class ExportTask {
  private static final int STEPS = 4;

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
    new Thread(this::render, "ExportTask").start();
  }

  private void render() {
    ExportEventListener listener = exportEventListener;
    ExternalFilterRequestListenerV2 filter = externalFilterListener;
    if (project == null || project.trackAssets.length == 0) {
      finish(listener, EditorSdk2Utils.newError(1, 1, "Project has no track asset"));
      return;
    }
    if (filter != null) {
      filter.init(new ExternalFilterInitParams());
    }
    try {
      for (int step = 0; step < STEPS && !cancelled; step++) {
        progress = (double) step / STEPS;
        if (listener != null) {
          listener.onProgress(this, progress);
        }
      }
      if (!cancelled) {
        copy(new File(project.trackAssets[0].assetPath), new File(filePath));
        progress = 1.0;
      }
      finish(listener, null);
    } catch (IOException e) {
      finish(listener, EditorSdk2Utils.newError(2, 1, e.getMessage()));
    } finally {
      if (filter != null) {
        filter.releaseFilter(new ExternalFilterReleaseParams());
      }
    }
  }

  private void finish(ExportEventListener listener, EditorSdk2.EditorSdkError failure) {
    error = failure;
    endTime = SystemClock.elapsedRealtime();
    if (listener == null) {
      return;
    }
    if (cancelled) {
      listener.onCancelled(this);
    } else if (failure != null) {
      listener.onError(this);
    } else {
      listener.onFinished(this, new EditorSdk2.RenderRange[0]);
    }
  }

  private static void copy(File from, File to) throws IOException {
    try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
      byte[] buffer = new byte[8192];
      for (int n; (n = in.read(buffer)) > 0; ) {
        out.write(buffer, 0, n);
      }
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
