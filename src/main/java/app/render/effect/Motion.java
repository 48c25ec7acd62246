/*
 * Contract for a per-frame animated value computed from an input, spectrum data and a time offset.
 */
package app.render.effect;

/**
 * 用于控制效果的插值器
 */
public interface Motion {
    /**
     * 计算当前值
     */
    float computeValue(float cur, float[] data, float offsetX);

    float getValue();
}
