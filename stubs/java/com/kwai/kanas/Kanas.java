// Stand-in for the Kanas analytics SDK (com.kwai.kanas), which no registry serves.
// Only the members the app calls. Events are not uploaded: each one is kept in a bounded
// in-memory log (oldest dropped first) and written to logcat under the tag "Kanas".
package com.kwai.kanas;

import android.content.Context;
import android.util.Log;

import com.kwai.kanas.interfaces.Element;
import com.kwai.kanas.interfaces.KanasConfig;
import com.kwai.kanas.interfaces.Task;

import java.util.ArrayDeque;

public class Kanas {
  private static final String TAG = "Kanas";
  private static final int MAX_EVENTS = 500;
  private static final Kanas INSTANCE = new Kanas();

  private final ArrayDeque<String> events = new ArrayDeque<>();
  private String currentPage;

  public static Kanas get() {
    return INSTANCE;
  }

  public synchronized void startWithConfig(Context context, KanasConfig config) {
    record("start platform=" + config.platform() + " deviceId=" + config.deviceId());
  }

  public synchronized void setCurrentPage(String page) {
    currentPage = page;
    record("page " + page);
  }

  public synchronized void disableAutoPageView() {
    record("auto page view off");
  }

  public synchronized void addTaskEvent(Task task) {
    record("task page=" + currentPage + " action=" + task.action() + " type=" + task.type()
        + " operationType=" + task.operationType() + " status=" + task.status()
        + " sessionId=" + task.sessionId() + " realtime=" + task.realtime()
        + " params=" + task.params() + " details=" + task.details());
  }

  public synchronized void addElementShowEvent(Element element) {
    record("show page=" + currentPage + " action=" + element.action()
        + " params=" + element.params() + " details=" + element.details());
  }

  private void record(String event) {
    if (events.size() >= MAX_EVENTS) {
      events.removeFirst();
    }
    events.addLast(event);
    Log.d(TAG, event);
  }
}
