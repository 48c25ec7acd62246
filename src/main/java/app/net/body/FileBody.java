/*
 * Sends a byte range of a file as an OkHttp request body in chunks of up to 4096 bytes, and
 * reports the range size, not the file size, as its length.
 */
package app.net.body;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class FileBody extends RequestBody {
    public MediaType contentType;
    public long start;
    public long end;

    public Object source;
    public File file;

    public FileBody(File file, long offset, long size, MediaType contentType) {
        this.start = offset;
        // end is exclusive: offset 100 and size 50 give end 150, so bytes 100 to 149 are sent.
        this.end = offset + size;
        this.contentType = contentType;
        this.source = file;
        this.file = file;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return end - start;
    }

    @Override
    public void writeTo(BufferedSink sink) {
        byte[] buffer = new byte[4096];
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            in.skip(start);
            int bytesRead;
            long contentLength =  contentLength();
            int bytesWriten = 0;
            // Each read asks for at most the bytes still owed. For length 5000 it requests 4096,
            // then 904, then 0, and a result of zero or end of file ends the loop.
            while ((bytesRead = in.read(buffer, 0, Math.min(buffer.length, (int)contentLength - bytesWriten))) > 0) {
                sink.write(buffer, 0, bytesRead);
                bytesWriten += bytesRead;
            }
        } catch (IOException e) {
            // the overridden method declares no checked exceptions, so I/O errors are rethrown unchecked
            throw sneakyThrow(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Casting to T lets the checked exception escape without being declared; the return type only
     * allows the throw expression at the call site.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
