/*
 * A state machine around one ExportTask. start moves PENDING to RUNNING or ENDED, depending on
 * startExport. suspend and resume toggle RUNNING and SUSPENDED, and end moves either of those to
 * ENDED. suspend, resume and end call the task only from their valid source states and ignore
 * calls from any other state.
 */
package com.kwai.video.editorsdk2;

public class ExportTaskQueueItem {
  public enum ExportItemState {
    PENDING,
    RUNNING,
    SUSPENDED,
    ENDED
  }

  @u.b.a_2
  public ExportItemState state = ExportItemState.PENDING;
  @u.b.a_2
  public final ExportTask task;
  public final long jobId;

  public ExportTaskQueueItem(@u.b.a_2 ExportTask task, long jobId) {
    this.task = task;
    this.jobId = jobId;
  }

  public boolean start() {
    // Checked only when assertions are enabled; otherwise start runs from any state.
    assert state == ExportItemState.PENDING;
    if (task.startExport()) {
      state = ExportItemState.RUNNING;
      return true;
    }
    state = ExportItemState.ENDED;
    // false tells ExportTaskQueue.startQueued to drop this item and try the next one.
    return false;
  }

  public boolean end() {
    if (state != ExportItemState.RUNNING && state != ExportItemState.SUSPENDED) {
      return false;
    }
    task.stopExport();
    state = ExportItemState.ENDED;
    // true tells ExportTaskQueue.cancelItem that a live export was stopped, so the next item
    // should start.
    return true;
  }

  public void suspend() {
    if (state == ExportItemState.RUNNING) {
      task.suspendExport();
      state = ExportItemState.SUSPENDED;
    }
  }

  public void resume() {
    if (state == ExportItemState.SUSPENDED) {
      task.resumeExport();
      state = ExportItemState.RUNNING;
    }
  }
}
