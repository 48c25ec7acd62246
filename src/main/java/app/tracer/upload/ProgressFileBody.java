/*
 * Streams a file into an OkHttp request in chunks of up to 8192 bytes and reports the running byte
 * count after each chunk. contentLength and the reported total both come from the file's length at
 * the time of the call.
 */
package app.tracer.upload;

import app.tracer.task.UploadCallback;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * A file request body that reports to the callback how much of the file has been written.
 */
public class ProgressFileBody extends RequestBody {

    public final MediaType mediaType;
    public final File file;
    public final UploadCallback callback;

    public ProgressFileBody(MediaType mediaType, File file, UploadCallback callback) {
        this.mediaType = mediaType;
        this.file = file;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = contentLength();
        long written = 0;
        try (Source source = Okio.source(file)) {
            long read;
            // Reads straight into the sink's buffer and flushes after each chunk, so progress
            // follows bytes passed on rather than bytes only buffered. For example, reads of 8192,
            // 8192 and 3616 bytes from a 20000-byte file report 8192, 16384 and 20000.
            while ((read = source.read(sink.buffer(), 8192)) != -1) {
                sink.flush();
                written += read;
                if (callback != null) {
                    callback.onProgress(written, total);
                }
            }
        }
    }
}
