package app.editor.stats;

import app.edit.quality.VideoQuality;

/**
 * Maps VideoQuality ordinals to case numbers 1 and 2. Other values stay 0.
 */
public final class QualitySwitchMap {
    public static final int[] $SwitchMap$app$edit$quality$VideoQuality = new int[VideoQuality.values().length];

    static {
        $SwitchMap$app$edit$quality$VideoQuality[VideoQuality.HIGH_QUALITY.ordinal()] = 1;
        $SwitchMap$app$edit$quality$VideoQuality[VideoQuality.LOW_QUALITY.ordinal()] = 2;
    }
}
