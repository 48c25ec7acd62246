package app.cache.media;

import java.nio.charset.Charset;

/**
 * Charset constants and lookups for the file helpers. A null charset or name stands for the
 * platform default.
 */
public class CharsetUtils {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final Charset defaultCharset = Charset.defaultCharset();

    public static Charset forName(String name) {
        return name == null ? Charset.defaultCharset() : Charset.forName(name);
    }

    public static Charset toName(Charset charset) {
        return charset == null ? Charset.defaultCharset() : charset;
    }

    public static Charset toName(String name) {
        return forName(name);
    }
}
