package app.font;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads font files and keeps each typeface under its family name.
 */
public final class FontLoader {
    private static final Map<String, Typeface> FONTS = new HashMap<>();

    private FontLoader() {
    }

    /**
     * Reads the font at path and stores it under fontFamily. A file that is missing or is not a
     * font gives null and stores nothing.
     */
    public static Typeface load(String path, String fontFamily) {
        Typeface typeface;
        try {
            typeface = Typeface.createFromFile(path);
        } catch (RuntimeException e) {
            return null;
        }
        synchronized (FONTS) {
            FONTS.put(fontFamily, typeface);
        }
        return typeface;
    }
}
