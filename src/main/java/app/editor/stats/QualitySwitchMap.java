package app.editor.stats;

import app.export.ExportQuality;

/**
 * Maps ExportQuality ordinals to case numbers 1 and 2. Other values stay 0.
 */
public final class QualitySwitchMap {
    public static final int[] CASE_BY_QUALITY = new int[ExportQuality.values().length];

    static {
        CASE_BY_QUALITY[ExportQuality.HIGH_QUALITY.ordinal()] = 1;
        CASE_BY_QUALITY[ExportQuality.LOW_QUALITY.ordinal()] = 2;
    }
}
