/*
 * Wraps a sink so every write is counted. Each a call forwards the bytes first, adds byteCount to
 * a running total and posts a ProgressInfo with what 1 to the request body's progressHandler.
 */
package app.net.progress;

import android.os.Handler;

import app.net.model.ProgressInfo;

import d0.f;
import d0.j;
import d0.v_2;

public class ProgressSink extends j {

    public final ProgressRequestBody body;

    public long totalBytesRead = 0;

    public long contentLength = 0;

    public ProgressSink(ProgressRequestBody body, v_2 sink) {
        super(sink);
        this.body = body;
    }

    @Override
    public void a(f source, long byteCount) {

        // Forwarding comes first, so a write that throws is never counted.
        a.a(source, byteCount);

        // Fetched on the first write and kept; while body.a() returns 0, it is read again on each
        // write.
        if (contentLength == 0) {
            //get all content length
            contentLength = body.a();
        }

        // Example: after two writes of 4096 bytes, the message carries 8192 as the count.
        totalBytesRead += byteCount;

        Handler handler = body.progressHandler;
        if (handler != null) {
            handler.obtainMessage(1,
                    new ProgressInfo(totalBytesRead, contentLength)).sendToTarget();
        }
    }
}
