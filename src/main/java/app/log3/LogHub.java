/*
 * Fans log calls out to every registered sink through the composite sink. Each method of composite
 * reads the volatile sinks array once into a local and loops over that copy. With EMPTY_SINKS, the
 * starting value, the composite does nothing.
 */
package app.log3;

import java.util.ArrayList;
import java.util.List;

public final class LogHub {

  public static final LogSink[] EMPTY_SINKS = new LogSink[0];
  /**
   * Replacing the whole array, rather than changing it in place, lets a loop already running
   * finish over the old set of sinks.
   */
  public static volatile LogSink[] sinks = EMPTY_SINKS;
  private static final List<LogSink> sinksList = new ArrayList<>();

  public static final LogSink composite = new LogSink() {

    @Override
    public void verbose(String tag, Object... tracks) {
      // Reading the field into a local first means a replacement made mid-loop does not affect
      // this call.
      LogSink[] sinks = LogHub.sinks;
      for (LogSink sink : sinks) {
        sink.verbose(tag, tracks);
      }
    }

    @Override
    public void debug(String tag, Object... tracks) {
      LogSink[] sinks = LogHub.sinks;
      for (LogSink sink : sinks) {
        sink.debug(tag, tracks);
      }
    }

    @Override
    public void info(String tag, Object... tracks) {
      LogSink[] sinks = LogHub.sinks;
      for (LogSink sink : sinks) {
        sink.info(tag, tracks);
      }
    }

    @Override
    public void error(String tag, Object... tracks) {
      LogSink[] sinks = LogHub.sinks;
      for (LogSink sink : sinks) {
        sink.error(tag, tracks);
      }
    }
  };

  public abstract static class LogSink {
    transient ThreadLocal<Boolean> callSource = new ThreadLocal<>();

    public abstract void verbose(String tag, Object... tracks);

    public abstract void debug(String tag, Object... tracks);

    public abstract void info(String tag, Object... tracks);

    public abstract void error(String tag, Object... tracks);
  }
}
