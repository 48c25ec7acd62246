/*
 * Reads a whole ResponseBody into an in-memory okio Buffer while constructing, closes the
 * original, and then answers content type, byte count and source from that copy.
 */
package app.net.body;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import java.io.IOException;

public class BufferedResponseBody extends ResponseBody {

    public long length;
    public MediaType contentType;
    public BufferedSource source;

    public BufferedResponseBody(ResponseBody body) throws IOException {
        contentType = body.contentType();
        Buffer out = new Buffer();
        // If reading fails, the error is thrown to the caller; the original is closed either
        // way.
        try {
            out.write(body.bytes());
            length = out.size();
            source = out;
        }finally {
            try {
                    body.close();
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return length;
    }

    @Override
    public BufferedSource source() {
        // The same Buffer is returned on every call, and reading it consumes its bytes, so the
        // content can be read once.
        return source;
    }
}
