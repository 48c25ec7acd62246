package app.crash.report;

/**
 * Empty marker interface that declares no methods.
 */
public interface CrashCallbackMarker {
}
