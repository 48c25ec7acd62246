package app.net.body;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class BufferedResponseBody extends ResponseBody {

    public long length;
    public MediaType contentType;
    public BufferedSource source;

    /**
     * Reads the whole body into memory and closes the original, so this copy stays readable
     * afterwards.
     */
    public BufferedResponseBody(ResponseBody body){
        contentType = body.contentType();
        Buffer out = new Buffer();
        // If reading fails, length stays 0 and source stays null; the original is closed either
        // way.
        try {
            out.write(body.bytes());
            length = out.size();
            source = out;
        } catch (Exception ignored) {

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
        return source;
    }
}
