/*
 * Holds a fixed table of twenty opaque colors parsed once from hex strings when the class is
 * initialized.
 */
package app.theme;

import android.graphics.Color;

public class ColorPalette {
    /**
     * Color.parseColor turns each six-digit "#RRGGBB" string into an ARGB int with alpha 0xFF.
     * Valid indexes run 0 to 19, and a malformed string would throw during class initialization,
     * making the class fail to load.
     */
    public static final int[] COLORS = new int[] {
            Color.parseColor("#ABB395"), Color.parseColor("#B2896F"), Color.parseColor("#B39D7A"),
            Color.parseColor("#B2A38D"), Color.parseColor("#92ADB2"), Color.parseColor("#B2AF94"),
            Color.parseColor("#ADB37C"), Color.parseColor("#B29D9D"), Color.parseColor("#B3854D"),
            Color.parseColor("#B29149"), Color.parseColor("#B4998D"), Color.parseColor("#B8784D"),
            Color.parseColor("#B37B6D"), Color.parseColor("#C17160"), Color.parseColor("#92ADB2"),
            Color.parseColor("#997B95"), Color.parseColor("#74B7A8"), Color.parseColor("#7982B9"),
            Color.parseColor("#67AFCB"), Color.parseColor("#C78ABA")
    };

}
