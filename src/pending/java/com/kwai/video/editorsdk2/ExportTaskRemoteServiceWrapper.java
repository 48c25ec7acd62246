/*
 * Runs an export through the bound ExportTaskRemoteService and relays its callbacks to an
 * ExportEventListenerV2 on the main thread. The constructor serializes the project, binds and
 * starts the service, and registers the callback once the binder connects. start spawns a thread
 * that polls until the service is connected. That thread creates a local ExportTask, used as the
 * handle passed to listeners and as the holder of stats, then sends the resource config, project
 * and options as protobuf bytes. Finish is reported only after the stats call announces how many
 * render ranges follow and every one of them has arrived.
 */
package com.kwai.video.editorsdk2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import remote.export.ipc.ExportCallback;
import remote.export.ipc.RemoteExportService;

public class ExportTaskRemoteServiceWrapper {
  public final Context context;
  /**
   * Bound to the main looper; every listener notification is posted here rather than called on the
   * binder thread.
   */
  public final Handler handler;
  public final EditorSdk2.VideoEditorProject project;
  public VideoEditorSession session;
  public ExportEventListenerV2 eventListener;
  public ExportTask task;

  /**
   * Serialized once in the constructor and reused by runExport.
   */
  public final byte[] projectBytes;
  /**
   * Null until onServiceConnected; runExport polls this field before sending the export.
   */
  public RemoteExportService remoteService;
  public final ExportCallback callback = new ExportCallback.Listener() {

    public EditorSdk2.RenderRange[] renderRanges;
    // Number of render ranges still awaited: set by onExportStats and decremented in
    // onRenderRange.
    public int rangeCount;

    @Override
    public void onProgress(double progress) {
      handler.post(() -> notifyProgress(progress));
    }

    private void notifyProgress(double progress) {
      eventListener.onProgress(task, progress);
    }

    @Override
    public void onError() {
      handler.post(() -> notifyError());
    }

    private void notifyError() {
      eventListener.onError(task);
    }

    @Override
    public void onCancelled() {
      handler.post(() -> notifyCancelled());
    }

    private void notifyFinishedWithoutRanges() {
      eventListener.onFinished(task, renderRanges);
    }

    @Override
    public void onSegmentEncoded(byte[] data) {
      handler.post(() -> notifySegmentEncoded(data));
    }

    private void notifySegmentEncoded(byte[] data) {
      try {
        // The segment bytes are parsed into a protobuf; a parse failure is logged and that segment
        // is not reported.
        eventListener.onSegmentEncoded(task, new EncodedSegmentInfoImpl(EditorSdk2.EncodedSegmentInfo.parseFrom(data)));
      } catch (InvalidProtocolBufferNanoException e) {
        EditorSdkLogger.e(e.toString());
      }
    }

    private void notifyFinished() {
      eventListener.onFinished(task, renderRanges);
    }

    private void notifyCancelled() {
      eventListener.onCancelled(task);
    }

    @Override
    public void onExportStats(int rangeCount, byte[] statsData) {
      this.rangeCount = rangeCount;
      this.renderRanges = new EditorSdk2.RenderRange[rangeCount];
      try {
        task.setExportTaskStats(EditorSdk2.PrivateExportTaskStats.parseFrom(statsData));
      } catch (InvalidProtocolBufferNanoException e) {
        EditorSdkLogger.e(e.toString());
      }
      if (rangeCount == 0) {
        handler.post(this::notifyFinishedWithoutRanges);
      }
    }

    @Override
    public void onRenderRange(int index, byte[] rangeData) {
      try {
        // Storing by index makes arrival order irrelevant; a range that fails to parse is logged
        // and does not decrement rangeCount.
        renderRanges[index] = EditorSdk2.RenderRange.parseFrom(rangeData);
        rangeCount--;
        if (rangeCount == 0) {
          handler.post(this::notifyFinished);
        }
      } catch (InvalidProtocolBufferNanoException e) {
        EditorSdkLogger.e(e.toString());
      }
    }
  };

  public void setExportEventListener(ExportEventListenerV2 eventListener) {
    this.eventListener = eventListener;
  }

  /**
   * Session creation failure is only logged here; runExport tries again when session is still
   * null.
   */
  public ExportTaskRemoteServiceWrapper(Context context, EditorSdk2.VideoEditorProject project) {
    this.context = context;
    try {
      this.session = new VideoEditorSession();
    } catch (EditorSdk2InternalErrorException e) {
      EditorSdkLogger.e(e.toString());
    }
    this.handler = new Handler(context.getMainLooper());
    this.project = project;
    this.projectBytes = MessageNano.toByteArray(project);
    Intent intent = new Intent(context, ExportTaskRemoteService.class);

    ServiceConnection serviceConnection = new ServiceConnection() {
      @Override
      public void onServiceConnected(ComponentName name, IBinder service) {
        EditorSdkLogger.d("ExportTaskRemoteServiceWrapper", "onServiceConnected");
        remoteService = RemoteExportService.Stub.asInterface(service);
        try {
          remoteService.registerCallback(callback);
        } catch (RemoteException e) {
          EditorSdkLogger.e(e.toString());
        }
      }

      @Override
      public void onServiceDisconnected(ComponentName name) {
        EditorSdkLogger.d("ExportTaskRemoteServiceWrapper", "onServiceDisconnected");
      }
    };
    // BIND_AUTO_CREATE creates the service if needed, and startService keeps it running
    // independently of this binding.
    context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    context.startService(intent);
  }

  /**
   * Returns immediately; the outcome is reported only through the event listener.
   */
  public void start(EditorSdk2.ExportOptions options, String outputPath) {
    new Thread(() -> {
      runExport(outputPath, options);
    }).start();
  }

  private void runExport(String outputPath, EditorSdk2.ExportOptions options) {
    try {
      // Wait until the remote service has connected.
      while (remoteService == null) {
        // Polls every 100 ms until connected; an interrupt ends the export with a log entry and no
        // listener call.
        Thread.sleep(100);
      }
      if (session == null) {
        session = new VideoEditorSession();
      }
      // The local task is created before startExport so that callbacks have a task to pass to the
      // listener and somewhere to store stats.
      task = session.createExportTask(context, project, outputPath, options);
      remoteService.startExport(
          MessageNano.toByteArray(EditorSdk2Utils.getResourcePathConfig()), projectBytes,
          MessageNano.toByteArray(options), outputPath);
    } catch (RemoteException | EditorSdk2InternalErrorException e) {
      EditorSdkLogger.e(e.toString());
      // Remote and session errors reach the listener on the main thread.
      handler.post(() -> eventListener.onError(task));
    } catch (InterruptedException e) {
      EditorSdkLogger.e(e.toString());
    }
  }
}
