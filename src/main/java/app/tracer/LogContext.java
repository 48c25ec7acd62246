package app.tracer;

/**
 * The log config of one log folder, shared by the log manager, which sets it up, and the log
 * service, which writes the files with it.
 */
public class LogContext {
    public final LogConfig logConfig;

    public LogContext(LogConfig logConfig) {
        this.logConfig = logConfig;
    }
}
