package telravio.core;

/**
 * Marker type with no methods. Logger casts it to StartupSink.
 */
public interface LogSink {
}
