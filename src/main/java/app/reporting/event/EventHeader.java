/*
 * Immutable value pairing a sender name with a foreground flag, built directly or through the
 * fluent Builder.
 */
package app.reporting.event;

/**
 * Who sends an event (the SDK's name) and whether the app was in front.
 */
public class EventHeader {
  public final String name;
  public final boolean foreground;

  public EventHeader(String name, boolean foreground) {
    this.name = name;
    this.foreground = foreground;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static class Builder {
    private String name;
    /**
     * Fields left unset build as null and false.
     */
    private boolean foreground;

    public Builder setName(String name) {
      this.name = name;
      return this;
    }

    public Builder setForeground(boolean foreground) {
      this.foreground = foreground;
      return this;
    }

    /**
     * Each call makes a new header, so one builder can produce several.
     */
    public EventHeader build() {
      return new EventHeader(name, foreground);
    }
  }
}
