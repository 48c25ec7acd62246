package app.particle.gl;

import app.fx.particle.graphics.gles.GlTexture;

/**
 * A texture as the drawer sees it. A single texture is one animation frame, so frameCount is 1.
 * The texture may be null (an image that could not be read); the drawer then draws nothing.
 */
public class ParticleSprite implements Frame {
    public GlTexture texture;
    public int width;
    public int height;
    public int frameCount = 1;

    public ParticleSprite(GlTexture texture) {
        this.texture = texture;
        if (texture != null) {
            this.width = texture.width;
            this.height = texture.height;
        }
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }
}
