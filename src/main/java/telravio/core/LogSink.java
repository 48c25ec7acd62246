package telravio.core;

/**
 * Where Logger sends its messages once one is set.
 */
public interface LogSink {
    void log(String tag, String msg);
}
