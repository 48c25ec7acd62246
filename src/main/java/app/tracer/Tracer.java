package app.tracer;

/**
 * <p>日志输出的基类</p>
 * A line is written only while the tracer is enabled and its level bit is in levelMask.
 */
public abstract class Tracer {

    public int levelMask;
    public boolean enabled;
    public LogSink logSink;

    public Tracer(int levelMask, boolean enabled, LogSink logSink) {
        this.levelMask = levelMask;
        this.enabled = enabled;
        this.logSink = logSink;
    }

    public void log(int level, Thread thread, long timeInMillis, String tag, String msg, Throwable tr) {
        if (enabled && (levelMask & level) == level) {
            log(level, thread.getName(), timeInMillis, thread.getId(), tag, msg, tr);
        }
    }

    public abstract void log(int level, String thread, long timeInMillis, long threadId, String tag,
                             String msg, Throwable tr);
}
