package app.launch;

/**
 * Posted when a template preview fails to play.
 */
public class PlayFailEvent {
}
