package app.tracer;

/**
 * <p>日志去向</p>
 * Passed to each tracer when it is built; DEFAULT is the one every tracer uses.
 */
public final class LogSink {

    public static final LogSink DEFAULT = new LogSink();
}
