/*
 * Produces a half-sine pulse. The first call stores the input as the amplitude and the offset as
 * the start time. After that it traces sin(elapsed/100) times that amplitude, gives 0 for negative
 * values or once elapsed/100 passes π, and starts over after 2000 units.
 */
package app.render.effect;

public class Pendulum implements Motion {

    public int swing;
    public float amplitude;
    public float initialAmplitude = -1f;
    public boolean started;
    public float startTime;

    @Override
    public float computeValue(float value, float[] data, float offsetX) {
        float time = startTime - offsetX;
        if (!started) {
            startTime = offsetX;
            initialAmplitude = value;
            started = true;
            time = startTime - offsetX;
        } else {
            float t = (float) (Math.sin(Math.abs(time / 100f)) * initialAmplitude);
            amplitude = t;
        }
        float a = (amplitude < 0 || Math.abs(time / 100f) > Math.PI) ? 0 : amplitude;
        if (Math.abs(time) > 2_000) {
            started = false;
        }
        // An amplitude of 0.5 at its peak with swing 0 returns -0.785, that is -0.5·π/2.
        return (float) -(a * Math.PI / 2 + (float) (a * Math.PI / 10 * swing));
    }

    @Override
    public float getValue() {
        return amplitude;
    }
}
