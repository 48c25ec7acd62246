package com.kwai.widget.texture;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * A TextureView that keeps its SurfaceTexture when it leaves the window, so a player can keep
 * drawing into the same texture when the view comes back. reset drops the kept texture.
 */
public class ReusableTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    public interface SurfaceListener {
        void onSurfaceAvailable(SurfaceTexture surface);

        void onSurfaceDestroyed(SurfaceTexture surface);
    }

    public SurfaceTexture cachedSurfaceTexture;
    public SurfaceListener surfaceListener;

    public ReusableTextureView(Context context) {
        this(context, null);
    }

    public ReusableTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setSurfaceListener(SurfaceListener listener) {
        surfaceListener = listener;
    }

    public SurfaceTexture getCachedSurfaceTexture() {
        return cachedSurfaceTexture;
    }

    public void reset() {
        if (cachedSurfaceTexture != null) {
            cachedSurfaceTexture.release();
            cachedSurfaceTexture = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (cachedSurfaceTexture != null && cachedSurfaceTexture != surface) {
            setSurfaceTexture(cachedSurfaceTexture);
        } else {
            cachedSurfaceTexture = surface;
        }
        if (surfaceListener != null) {
            surfaceListener.onSurfaceAvailable(cachedSurfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    /** The texture is kept for the next attach unless reset dropped it. */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (surfaceListener != null) {
            surfaceListener.onSurfaceDestroyed(surface);
        }
        return cachedSurfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
