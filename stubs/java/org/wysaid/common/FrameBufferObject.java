package org.wysaid.common;

/**
 * Stand-in for the CGE frame buffer object (org.wysaid, not served by any registry): remembers the
 * texture it renders into; binding and release touch no GL state.
 */
public class FrameBufferObject {
    public int texture;
    public boolean bound;

    public void bindTexture(int texture) {
        this.texture = texture;
    }

    public void bind() {
        bound = true;
    }

    public void release() {
        bound = false;
        texture = 0;
    }
}
