/*
 * A Motion that maps an input level to a negative angle in proportion to amplitude, keeping the
 * clamped level for getValue.
 */
package app.render.effect;

public class WaveAngle implements Motion {
    public float value;
    public int amplitude;

    public WaveAngle(int amplitude) {
        this.amplitude = amplitude;
    }

    @Override
    public float computeValue(float delta,
                              float[] spectrum,
                              float time) {
        // Inputs above 1 are halved and then clamped to 0..1, so 1.6 gives 0.8 and 3 gives 1.
        value = Math.min(1, Math.max(0, delta > 1f ? delta * 0.5f : delta));
        // up to 20 degrees (in radians) per amplitude step
        return -(value * 0.34906587F * amplitude);
    }

    @Override
    public float getValue() {
        return value;
    }
}
