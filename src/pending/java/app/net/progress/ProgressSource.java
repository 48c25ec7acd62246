/*
 * Wraps a source so every read is counted. Each b call reads from the wrapped source, adds the
 * count to bytesRead and posts a ProgressInfo with what 1 to the response body's progressReporter.
 */
package app.net.progress;

import android.os.Handler;

import app.net.model.ProgressInfo;

import d0.f;
import d0.k;
import d0.w_2;

public class ProgressSource extends k {

    public final ProgressResponseBody responseBody;

    public long bytesRead;

    public ProgressSource(ProgressResponseBody body, w_2 source) {
        super(source);
        this.responseBody = body;
    }

    @Override
    public long b(f sink, long byteCount) {
        long bytesJustRead = a.b(sink, byteCount);

        // A result of -1 adds nothing, so the total stays at the last count.
        bytesRead += bytesJustRead != -1 ? bytesJustRead : 0;

        Handler handler = responseBody.progressReporter;
        if (handler != null) {
            // Posts on every call, including the final -1 read, and takes the total from the
            // wrapped body's e each time.
            handler.obtainMessage(1,
                    new ProgressInfo(bytesRead, responseBody.delegate.e())).sendToTarget();
        }
        // Returns the raw result, -1 included, so the caller sees exactly what the wrapped source
        // gave.
        return bytesJustRead;
    }
}
