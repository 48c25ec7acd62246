/*
 * Immutable TaskEvent implementation whose builder TaskEvent.builder() returns; it hands back the
 * three values given to its package-private constructor unchanged.
 */
package app.reporting.event;

public class TaskEventImpl extends TaskEvent {
  private final String eventType;
  private final String params;
  private final EventHeader header;

  TaskEventImpl(String eventType, String params, EventHeader header) {
    this.eventType = eventType;
    this.params = params;
    this.header = header;
  }

  @Override
  public String eventType() {
    return eventType;
  }

  @Override
  public String params() {
    return params;
  }

  @Override
  public EventHeader header() {
    return header;
  }

  /**
   * The fields are public and set directly; build checks none of them, so any left unset comes out
   * null.
   */
  public static class Builder extends TaskEvent.Builder {
    public String eventType;
    public String params;
    public EventHeader header;

    @Override
    public TaskEvent build() {
      return new TaskEventImpl(eventType, params, header);
    }
  }
}
