package app.mv.core.event;

/**
 * Posted on the EventBus when the template history changes; the history page of the library
 * reloads on it.
 */
public class HistoryChangedEvent {
}
