package app.fx.particle.error;

/**
 * Thrown when a GL object (shader, program, framebuffer) cannot be created or is incomplete. The
 * message carries the GL log or status.
 */
public class GlException extends Exception {

    public GlException(String message) {
        super(message);
    }
}
