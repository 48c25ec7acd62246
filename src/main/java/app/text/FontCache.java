/*
 * Loads a typeface from the assets on its first request and keeps it in a shared map keyed by font
 * name, so later calls with that name get the same object.
 */
package app.text;

import android.content.Context;
import android.graphics.Typeface;

import androidx.collection.SimpleArrayMap;

public class FontCache {
    public static final SimpleArrayMap<String, Typeface> cache = new SimpleArrayMap<>();

    public static Typeface getTypeface(Context context, String fontName) {
        // Locking the map makes the check and the put one step, so concurrent callers load each
        // name only once.
        synchronized (cache) {
            // Load the font from assets only when it is not cached yet
            if (cache.indexOfKey(fontName) < 0) {
                Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                        String.format("fonts/%s.ttf", fontName));
                cache.put(fontName, typeface);
                return typeface;
            }
            return cache.get(fontName);
        }
    }
}
