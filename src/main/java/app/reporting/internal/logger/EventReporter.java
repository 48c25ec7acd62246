/*
 * Singleton that turns a TaskEvent into the analytics library's Task: the type becomes the action,
 * params pass through, and the header's name becomes the details.
 */
package app.reporting.internal.logger;

import com.kwai.kanas.Kanas;
import com.kwai.kanas.interfaces.Task;

import app.reporting.event.TaskEvent;

/**
 * Hands the SDKs' task events to the app's analytics.
 */
public class EventReporter {
  private static final EventReporter INSTANCE = new EventReporter();

  public static EventReporter get() {
    return INSTANCE;
  }

  /**
   * A missing header gives null details instead of a NullPointerException; the header's foreground
   * flag is not passed on.
   */
  public void addTaskEvent(TaskEvent event) {
    Kanas.get().addTaskEvent(Task.builder()
        .action(event.eventType())
        .params(event.params())
        .details(event.header() == null ? null : event.header().name)
        .build());
  }
}
