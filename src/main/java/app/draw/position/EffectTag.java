/*
 * An empty type that tags objects usable as a WaveformLayer mapper.
 */
package app.draw.position;

public interface EffectTag {
}
