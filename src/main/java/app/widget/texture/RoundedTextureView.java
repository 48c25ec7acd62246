/*
 * The view is its own SurfaceTextureListener and forwards to two optional hooks: the provider gets
 * only the available surface, the listener gets every event. Corner clipping goes through the view
 * outline, apart from the texture callbacks.
 */
package app.widget.texture;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * A TextureView clipped to rounded corners. Its surface is handed to the SurfaceProvider when it
 * becomes available, and every texture callback is passed on to the texture listener.
 */
public class RoundedTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    public interface SurfaceProvider {
        void provideSurface(SurfaceTexture surfaceTexture);
    }

    /**
     * Called only from onSurfaceTextureAvailable, so a provider set after the surface already
     * exists is not called for it.
     */
    private SurfaceProvider surfaceProvider;
    private TextureView.SurfaceTextureListener textureListener;

    public RoundedTextureView(Context context) {
        super(context);
        // TextureView keeps a single listener, so outside code should use setTextureListener;
        // calling setSurfaceTextureListener would cut off both hooks.
        setSurfaceTextureListener(this);
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public void setTextureListener(TextureView.SurfaceTextureListener textureListener) {
        this.textureListener = textureListener;
    }

    public void setCornerRadius(final int cornerRadius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Reads the view's size each time the outline is computed rather than fixing it
                // when the radius is set.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        // A radius of 0 or less turns clipping off, leaving square corners.
        setClipToOutline(cornerRadius > 0);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (surfaceProvider != null) {
            surfaceProvider.provideSurface(surface);
        }
        if (textureListener != null) {
            textureListener.onSurfaceTextureAvailable(surface, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (textureListener != null) {
            textureListener.onSurfaceTextureSizeChanged(surface, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // With no listener, true lets the TextureView release the surface; otherwise the
        // listener's answer decides.
        return textureListener == null || textureListener.onSurfaceTextureDestroyed(surface);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (textureListener != null) {
            textureListener.onSurfaceTextureUpdated(surface);
        }
    }
}
