package org.wysaid.nativePort;

/**
 * Stand-in for the native CGE subtitle effect (org.wysaid), which no registry serves. It keeps the
 * configuration, position and time it is given so the editor can run; the native library drew
 * the animated text, this stand-in draws nothing.
 */
public class CGESubTitleEffect {

    public enum EffectType {
        NONE, BUTTERFLY, RANDOM, HYPER_COLOR, BOOM_WITH_COLOR, BORDER_CHASE, FALL, FILTER_POP, FLASH,
        GLOWING, HEAET_RUSH, JUMP, NEON_FLASH, ROLLING, SHADOW, SHAKE, SWING, WIGGLE
    }

    public static class EffectConfig {
        public String text;
        public String assetDir;
        public String textFont;
        public boolean fakeBoldText;
        public float textSize;
        public EffectType type = EffectType.NONE;
        public int canvasWidth;
        public int canvasHeight;
        public float startTime;
        public float duration;
        public float fadeInTime;
        public float fadeOutTime;
        public String textColor;
        public String textBackgroundColor;
    }

    public final EffectConfig config;
    public float x;
    public float y;
    public float time;
    public boolean released;

    private CGESubTitleEffect(EffectConfig config) {
        this.config = config;
    }

    /**
     * Null for a null config or one without text, as the native factory gave when it could not
     * build the effect.
     */
    public static CGESubTitleEffect createWithConfig(EffectConfig config) {
        if (config == null || config.text == null) {
            return null;
        }
        return new CGESubTitleEffect(config);
    }

    public float height() {
        return config.textSize;
    }

    public void move(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void updateTo(float time) {
        this.time = time;
    }

    public void render(int targetFbo) {
    }

    public void release() {
        released = true;
    }
}
