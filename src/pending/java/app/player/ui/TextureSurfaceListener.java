package app.player.ui;

import app.player.PlayerHost;

import android.graphics.SurfaceTexture;

import com.kwai.mv.player.controller.PlayTextureCallback;
import com.kwai.widget.texture.ReusableTextureView;

/**
 * Only the host is kept. The callback argument is not stored.
 */
public class TextureSurfaceListener implements ReusableTextureView.SurfaceListener {
    public final PlayerHost player;

    public TextureSurfaceListener(PlayTextureCallback callback, PlayerHost player) {
        this.player = player;
    }

    public void onSurfaceAvailable(SurfaceTexture surface) {

    }

    public void onSurfaceDestroyed(SurfaceTexture surface) {

    }
}
