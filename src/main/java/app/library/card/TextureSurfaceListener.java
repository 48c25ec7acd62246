/*
 * Detaches the holder's player from its surface when the texture view's SurfaceTexture is
 * destroyed; the other three callbacks do nothing.
 */
package app.library.card;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

public class TextureSurfaceListener implements TextureView.SurfaceTextureListener {

    public final TemplateCardHolder holder;

    public TextureSurfaceListener(TemplateCardHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // With no player yet, there is nothing to detach.
        if (holder.mediaPlayer != null) {
            holder.mediaPlayer.setSurface(null);
        }
        // Returning false tells TextureView that it does not release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
