/*
 * Holds the shared TaskConfig that createTask passes to every new task.
 */
package app.download.task;

public class TaskDefaults {
    public static final TaskConfig DEFAULT = new TaskConfig("Default", 1);
}
