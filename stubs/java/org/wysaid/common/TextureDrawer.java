package org.wysaid.common;

/**
 * Stand-in for the CGE texture drawer (org.wysaid), which no registry serves. The native-backed
 * drawer blended a texture over the bound frame buffer; this stand-in keeps the calls the mask
 * filter makes and draws nothing.
 */
public class TextureDrawer {
    public boolean released;

    public static TextureDrawer create() {
        return new TextureDrawer();
    }

    public void drawTexture(int texture) {
    }

    public void release() {
        released = true;
    }
}
