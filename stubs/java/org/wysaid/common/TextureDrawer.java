package org.wysaid.common;

/**
 * Stand-in for the CGE texture drawer (org.wysaid), which no registry serves. The native-backed
 * drawer blended a texture over the bound frame buffer; this stand-in keeps the calls the filters
 * make (flip scale, draw, release) and draws nothing.
 */
public class TextureDrawer {
    public boolean released;
    public float flipScaleX = 1.0f;
    public float flipScaleY = 1.0f;

    public static TextureDrawer create() {
        return new TextureDrawer();
    }

    public void setFlipScale(float x, float y) {
        flipScaleX = x;
        flipScaleY = y;
    }

    public void drawTexture(int texture) {
    }

    public void drawTexture(int texture, int target) {
    }

    public void release() {
        released = true;
    }
}
