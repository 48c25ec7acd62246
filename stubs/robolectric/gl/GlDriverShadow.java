// Stand-in for the GL ES driver, which the Robolectric host does not have. Robolectric's own
// shadow hands out names and reports compiles, links and framebuffers as complete; this one adds
// the limits a device reports and counts the draw calls. Registered in robolectric.properties.
package gl;

import android.opengl.GLES20;

import java.nio.Buffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

@Implements(GLES20.class)
public class GlDriverShadow extends ShadowGLES20 {
    /** The size limits of a common mobile GPU. */
    public static final int MAX_SIZE = 4096;

    /** Draw calls made since the start. */
    public static int drawCalls;

    @Implementation
    protected static void glGetIntegerv(int pname, int[] params, int offset) {
        if (pname == GLES20.GL_MAX_RENDERBUFFER_SIZE || pname == GLES20.GL_MAX_TEXTURE_SIZE) {
            params[offset] = MAX_SIZE;
        }
    }

    @Implementation
    protected static void glDrawArrays(int mode, int first, int count) {
        drawCalls++;
    }

    @Implementation
    protected static void glDrawElements(int mode, int count, int type, Buffer indices) {
        drawCalls++;
    }
}
