package app.tracer;

import java.io.IOException;
import java.io.Writer;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <p>日志缓冲</p>
 * Lines appended by any thread; count holds the number of buffered chars.
 */
public class LogBuffer {

    public final StringBuilder text = new StringBuilder();
    public final AtomicInteger count = new AtomicInteger();

    public synchronized void append(String line) {
        text.append(line);
        count.addAndGet(line.length());
    }

    public int size() {
        return count.get();
    }

    /**
     * Writes everything buffered through the scratch array, then flushes the writer.
     */
    public synchronized void drainTo(Writer writer, char[] scratch) throws IOException {
        int length = text.length();
        for (int start = 0; start < length; start += scratch.length) {
            int end = Math.min(length, start + scratch.length);
            text.getChars(start, end, scratch, 0);
            writer.write(scratch, 0, end - start);
        }
        writer.flush();
    }

    public synchronized void clear() {
        text.setLength(0);
        count.set(0);
    }
}
