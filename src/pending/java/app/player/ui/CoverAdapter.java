package app.player.ui;

import app.player.DataSource;
import app.player.PlayerHost;
import app.player.holder.CoverHolder;
import app.player.holder.CoverHolder.CoverViewHolder;

import android.view.View;

/**
 * Casts this to CoverViewHolder, so only that type may extend it. The cover hides on code 3 and
 * shows again when the player releases.
 */
public abstract class CoverAdapter extends PlayerAdapter {

    public void setVolume(int what, int extra) {
        switch (what) {
            case 3: //开始播放
                View cover = CoverHolder.getCoverView(((CoverViewHolder) this).this$0);
                if (cover != null) {
                    cover.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    @Override
    public void setSourceWithConfig(PlayerHost.ReleasableHost releasable, DataSource dataSource) {
        View cover = CoverHolder.getCoverView(((CoverViewHolder) this).this$0);
        if (cover != null) {
            cover.setVisibility(View.VISIBLE);
        }
    }
}
