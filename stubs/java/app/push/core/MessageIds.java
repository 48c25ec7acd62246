package app.push.core;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the MiPush SDK's message id source (not served): a per-process prefix and a
 * counter.
 */
public class MessageIds {
    private static final String PREFIX = Long.toString(System.currentTimeMillis(), 36) + "-";
    private static final AtomicInteger COUNTER = new AtomicInteger();

    public static synchronized String next() {
        return PREFIX + COUNTER.incrementAndGet();
    }
}
