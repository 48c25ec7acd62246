package app.reporting.event;

/**
 * A task event of an SDK: its type, its parameters (JSON) and its header.
 */
public abstract class TaskEvent {
  public abstract String eventType();

  public abstract String params();

  public abstract EventHeader header();

  public static Builder builder() {
    return new TaskEventImpl.Builder();
  }

  public abstract static class Builder {
    public abstract TaskEvent build();
  }
}
