package app.net.body;

import c0.g0_2;
import c0.v_2;

import d0.f;
import d0.h;

import java.io.IOException;

public class BufferedResponseBody extends g0_2 {

    public long length;
    public v_2 contentType;
    public h source;

    /**
     * Reads the whole body into memory and closes the original, so this copy stays readable
     * afterwards.
     */
    public BufferedResponseBody(g0_2 body){
        contentType = body.f();
        f out = new f();
        // If reading fails, length stays 0 and source stays null; the original is closed either
        // way.
        try {
            out.a(body.b());
            length = out.b;
            source = out;
        } catch (Exception ignored) {

        }finally {
            try {
                    body.close();
            } catch (IOException ignored) {

            }
        }
    }

    @Override
    public v_2 f() {
        return contentType;
    }

    @Override
    public long e() {
        return length;
    }

    @Override
    public h g() {
        return source;
    }
}
