package app.player.ui;

import app.player.DataSource;
import app.player.PlayerHost;

import android.view.View;

/**
 * The holder hands in its cover view through getCoverView. The cover hides on code 3 and shows
 * again when the player releases.
 */
public abstract class CoverAdapter extends PlayerAdapter {

    public abstract View getCoverView();

    public void onInfo(int what, int extra) {
        switch (what) {
            case 3: //开始播放
                View cover = getCoverView();
                if (cover != null) {
                    cover.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    @Override
    public void onRelease(PlayerHost.ReleasableHost releasable, DataSource dataSource) {
        View cover = getCoverView();
        if (cover != null) {
            cover.setVisibility(View.VISIBLE);
        }
    }
}
