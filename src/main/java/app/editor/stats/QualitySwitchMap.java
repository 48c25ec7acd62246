package app.editor.stats;

import app.export.ExportQuality;

/**
 * Maps VideoQuality ordinals to case numbers 1 and 2. Other values stay 0.
 */
public final class QualitySwitchMap {
    public static final int[] $SwitchMap$app$edit$quality$VideoQuality = new int[ExportQuality.values().length];

    static {
        $SwitchMap$app$edit$quality$VideoQuality[ExportQuality.HIGH_QUALITY.ordinal()] = 1;
        $SwitchMap$app$edit$quality$VideoQuality[ExportQuality.LOW_QUALITY.ordinal()] = 2;
    }
}
