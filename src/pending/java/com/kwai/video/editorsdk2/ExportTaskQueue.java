/*
 * Serializes export tasks through one static FIFO queue in which only the head item is ever
 * started. Enqueueing into an empty queue starts the new item at once. Cancelling an item that was
 * running or suspended starts the next head. The head can be suspended and resumed. All public
 * methods except findItem and startQueued are synchronized on the class.
 */
package com.kwai.video.editorsdk2;

import java.util.LinkedList;

/**
 * Maintains global exporting task queue to control export order.
 */
public class ExportTaskQueue {
  @u.b.a_2
  public static final LinkedList<ExportTaskQueueItem> queue = new LinkedList<>();

  public static synchronized void enqueue(@u.b.a_2 ExportTask task, long jobId) {
    ExportTaskQueueItem item = new ExportTaskQueueItem(task, jobId);
    queue.addLast(item);
    // A size of 1 means the queue was empty before this add, so no other item is running.
    if (queue.size() == 1) {
      startQueued();
    }
  }

  public static ExportTaskQueueItem findItem(long jobId) {
    for (ExportTaskQueueItem item : queue) {
      if (item.jobId == jobId) {
        return item;
      }
    }
    return null;
  }

  // Starts the head item; items that fail to start are dropped.
  public static void startQueued() {
    ExportTaskQueueItem item;
    while ((item = queue.peekFirst()) != null) {
      if (item.start()) {
        break;
      }
      queue.removeFirst();
    }
  }

  public static synchronized void resumeHead() {
    ExportTaskQueueItem item;
    if ((item = queue.peek()) != null) {
      item.resume();
    }
  }

  public static synchronized void cancelItem(long jobId) {
    ExportTaskQueueItem item;
    if ((item = findItem(jobId)) == null) {
      return;
    }
    // The item is removed before end so that startQueued sees the following item as the head.
    queue.remove(item);
    // end returns true only for a running or suspended item; removing a pending item starts
    // nothing.
    if (item.end()) {
      startQueued();
    }
  }

  public static synchronized void suspendHead() {
    ExportTaskQueueItem item;
    if ((item = queue.peek()) != null) {
      item.suspend();
    }
  }
}
