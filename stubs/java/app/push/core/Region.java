package app.push.core;

/**
 * Stand-in for the MiPush SDK's regions (not served).
 */
public enum Region {
    China, Global, Europe, Russia, India
}
