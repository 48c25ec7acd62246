package org.wysaid.common;

/**
 * Stand-in for the CGE drawer that blends a second texture into the drawn one with a blend mode
 * (org.wysaid, not served by any registry). It keeps the blend mode, the blend texture and its
 * flip scale, and draws nothing.
 */
public class TextureDrawerWithBlend extends TextureDrawer {
    public final int blendMode;
    public int blendTexture;
    public float blendFlipScaleX = 1.0f;
    public float blendFlipScaleY = 1.0f;

    public TextureDrawerWithBlend(int blendMode) {
        this.blendMode = blendMode;
    }

    public static TextureDrawerWithBlend create(int blendMode) {
        return new TextureDrawerWithBlend(blendMode);
    }

    public void setBlendFlipScale(float x, float y) {
        blendFlipScaleX = x;
        blendFlipScaleY = y;
    }
}
