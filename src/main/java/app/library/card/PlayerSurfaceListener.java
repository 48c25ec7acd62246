/*
 * Hands each SurfaceTexture from the rounded texture view to the holder's player, wrapped in a new
 * Surface.
 */
package app.library.card;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import app.widget.texture.RoundedTextureView;

public class PlayerSurfaceListener implements RoundedTextureView.SurfaceProvider {

    public final TemplateCardHolder holder;

    private Surface surface;

    public PlayerSurfaceListener(TemplateCardHolder holder) {
        this.holder = holder;
    }

    @Override
    public void provideSurface(SurfaceTexture surfaceTexture) {
        if (holder.mediaPlayer != null) {
            // The old Surface is released only after the player has switched to the new one. With
            // no player, the texture is not wrapped at all.
            Surface previous = surface;
            surface = new Surface(surfaceTexture);
            holder.mediaPlayer.setSurface(surface);
            if (previous != null) {
                previous.release();
            }
        }
    }
}
