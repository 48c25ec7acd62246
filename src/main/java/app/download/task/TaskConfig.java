package app.download.task;

/**
 * Settings shared by the tasks built with it: a name and the number of connections a task may
 * open (1 keeps a task on a single connection).
 */
public class TaskConfig {

    public final String name;
    public final int connectionCount;

    public TaskConfig(String name, int connectionCount) {
        this.name = name;
        this.connectionCount = connectionCount;
    }
}
