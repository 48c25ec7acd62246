/*
 * Buffers formatted log lines in memory and writes them to rolling log files on its own
 * HandlerThread. Callers on any thread append to the active buffer. A flush runs only on the
 * tracer thread: it swaps the active and idle buffers so new lines land in the other one, then
 * drains the idle buffer to the current file under a file lock. A flush is sent at once when the
 * buffer reaches config.bufferSize, or after config.flushInterval otherwise, and it reschedules
 * itself while lines are waiting. Fifteen seconds after construction, dated directories older than
 * config.maxAgeMillis are deleted.
 */
package app.tracer;

import app.common.AppUtils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

/**
 * <p>文件记录</p>
 */
public class FileTracer extends Tracer implements Handler.Callback {
    /**
     * Message codes for handleMessage on the tracer thread; for the two setter codes, arg1 carries
     * the new size or interval.
     */
    private static final int MSG_FLUSH = 100;
    private static final int MSG_SET_MAX_BUFFER_SIZE = 101;
    private static final int MSG_SET_FLUSH_INTERVAL = 102;

    public FileTracerConfig config;
    /**
     * Writers append to activeBuffer while flush drains idleBuffer; within this class, only
     * swapBuffers exchanges the two roles after construction.
     */
    public volatile LogBuffer bufferA;
    public volatile LogBuffer bufferB;
    public volatile LogBuffer activeBuffer;
    public volatile LogBuffer idleBuffer;
    /**
     * Blocks a second flush while one is in progress; it is reset only after the idle buffer has
     * been cleared.
     */
    public volatile boolean flushing = false;
    /**
     * Scratch array of 8192 chars passed to drainTo for copying; only the tracer thread reaches
     * it, since flush returns early on any other thread.
     */
    public char[] buffer;
    public File logFile;
    /**
     * channel comes from the same FileOutputStream as writer and is used to take the file lock
     * during a flush.
     */
    public FileChannel channel;
    public OutputStreamWriter writer;
    public HandlerThread thread;
    public Handler handler;

    public FileTracer(int levelMask, boolean enabled, LogSink logSink, FileTracerConfig config) {
        super(levelMask, enabled, logSink);
        this.config = config;
        bufferA = new LogBuffer();
        bufferB = new LogBuffer();
        activeBuffer = bufferA;
        idleBuffer = bufferB;
        buffer = new char[8192];
        // 初始化 writer
        openWriter();
        // 初始化线程
        thread = new HandlerThread(config.tag, config.retainCount);
        thread.start();
        if (thread.isAlive()) {
            handler = new Handler(thread.getLooper(), this);
        }
        // On the tracer thread, removes each dated directory under rootDir that is older than
        // maxAgeMillis; with LogConfig's three-day default, a folder named for four days ago is
        // deleted.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                File rootDir = config.rootDir;
                if (rootDir != null) {
                    File[] files = rootDir.listFiles(FileTracerConfig.DIR_FILTER);
                    if (files != null) {
                        for (File file : files) {
                            long date = FileTracerConfig.parseDate(file);
                            long timeDiff = System.currentTimeMillis() - date;
                            if (timeDiff > config.maxAgeMillis) {
                                AppUtils.deleteFile(file);
                            }
                        }
                    }
                }
            }
        }, 15000);
    }

    @Override
    public void log(int level, String thread, long timeInMillis, long processId, String tag,
                    String logInfo, Throwable tr) {
        String output = LogFormatter.format(level, thread, timeInMillis, processId, tag, logInfo, tr);
        activeBuffer.append(output);
        // Reaching bufferSize replaces any pending delayed flush with an immediate one. Otherwise
        // a delayed flush is queued only if none is pending, so a steady stream of lines does not
        // pile up messages.
        if (activeBuffer.size() >= config.bufferSize) {
            if (handler.hasMessages(MSG_FLUSH)) {
                handler.removeMessages(MSG_FLUSH);
            }
            handler.sendEmptyMessage(MSG_FLUSH);
        } else if (!handler.hasMessages(MSG_FLUSH)) {
            scheduleFlush();
        }
    }

    public final Writer openWriter() {
        // currentLogFile may roll over to a new numbered file or delete old ones, so each call can
        // change the target.
        File file = config.currentLogFile();
        // Reopens when the current file has vanished or can no longer be written, or when the
        // config names a different file. The first call always opens because logFile starts null;
        // otherwise the existing writer is reused.
        if ((logFile != null && (!logFile.exists() || !logFile.canWrite()))
                || (file != null && !file.equals(logFile))) {
            logFile = file;
            try {
                if (writer != null) {
                    // channel is dropped before the close because it belongs to the old stream.
                    channel = null;
                    writer.flush();
                    writer.close();
                }
            } catch (Exception e) {
                Log.e("FileTracer", "closeFileWriter", e);
            }
            try {
                // Append mode, so reopening the same file continues after its existing content.
                FileOutputStream fileOutputStream = new FileOutputStream(logFile, true);
                channel = fileOutputStream.getChannel();
                writer = new OutputStreamWriter(fileOutputStream);
            } catch (IOException e) {
                // On failure flush writes nothing that round, and its idle buffer is still
                // cleared, so those lines are dropped.
                return null;
            }
        }
        return writer;
    }

    public final void scheduleFlush() {
        // A flush is queued only while lines are waiting, so an idle tracer stops rescheduling
        // until log queues one again.
        if (activeBuffer.count.get() > 0) {
            handler.sendEmptyMessageDelayed(MSG_FLUSH,
                    config.flushInterval);
        }
    }

    public final void swapBuffers() {
        // Example: with A active, after the swap B takes new lines and A is drained.
        synchronized (this) {
            if (activeBuffer == bufferA) {
                activeBuffer = bufferB;
                idleBuffer = bufferA;
            } else {
                activeBuffer = bufferA;
                idleBuffer = bufferB;
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_FLUSH:
                try {
                    flush();
                } catch (Throwable t) {
                    Log.e("FileTracer", "MSG_FLUSH", t);
                } finally {
                    // Rescheduling in finally keeps periodic flushing going even when a flush
                    // throws.
                    scheduleFlush();
                }
                break;
            case MSG_SET_MAX_BUFFER_SIZE:
                try {
                    flush();
                    // The buffered lines are written first, and the new threshold applies only
                    // from then on; no follow-up flush is scheduled here.
                    config.bufferSize = msg.arg1;
                } catch (Throwable t) {
                    Log.e("FileTracer", "MSG_SET_MAX_BUFFER_SIZE", t);
                }
                break;
            case MSG_SET_FLUSH_INTERVAL:
                try {
                    flush();
                    config.flushInterval = msg.arg1;
                } catch (Throwable t) {
                    Log.e("FileTracer", "MSG_SET_FLUSH_INTERVAL", t);
                } finally {
                    scheduleFlush();
                }
                break;
            default:
                break;
        }

        // Every message, including unknown codes, is reported as handled.
        return true;
    }

    public final void flush() {

        // A call from any thread other than the tracer thread does nothing.
        if (Thread.currentThread() != thread) {
            return;
        }
        if (flushing) {
            return;
        }
        flushing = true;

        // Swapping first lets other threads keep appending to the fresh buffer while the old one
        // is written.
        swapBuffers();
        FileLock fileLock = null;
        try {
            Writer writer = openWriter();
            if (writer != null) {
                if (channel != null) {
                    // lock() takes an exclusive lock on the whole file and blocks until it is
                    // granted, so processes that also lock the file do not interleave their
                    // writes.
                    fileLock = channel.lock();
                }
                idleBuffer.drainTo(writer, buffer);
            }
        } catch (Exception e) {
            Log.e("FileTracer", "flushBuffer", e);
        } finally {
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (Exception e) {
                    Log.e("FileTracer", "flushBuffer", e);
                }
            }
            // Cleared in finally so that the same lines are not written again at the next swap,
            // even after a failed write.
            idleBuffer.clear();
        }
        flushing = false;
    }

}
