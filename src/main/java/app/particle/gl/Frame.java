package app.particle.gl;

/**
 * One drawable image with its pixel size; AnimatedImageEffect keeps its flipbook as a list of these.
 */
public interface Frame {
    int getWidth();

    int getHeight();
}
