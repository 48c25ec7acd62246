package app.push.core;

/**
 * Stand-in for the MiPush SDK's action types (not served): only the one the push code names.
 */
public enum ActionType {
    Notification
}
