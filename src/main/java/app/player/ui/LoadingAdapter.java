/*
 * Shows and hides a holder's loading indicator from player events. It is shown on source set and
 * on code 701, and hidden on codes 702, 3 and 10003 and on completion, release and error. The
 * buffering flag remembers an unfinished 701, so onStart can show the indicator again.
 */
package app.player.ui;

import app.cache4.MainThreadPoster;
import app.player.DataSource;
import app.player.PlayerHost;

import android.view.View;

/**
 * hideLoading and showLoading read the holder's indicator through getBufferView.
 */
public abstract class LoadingAdapter extends PlayerAdapter {

    public abstract View getBufferView();

    public Runnable hideRunnable = () -> showLoading();

    public boolean buffering;

    public void onSourceSet(DataSource dataSource) {
        showLoading();
    }

    /**
     * Example: after 701 the indicator shows and onStart shows it again. After 701 then 702 it is
     * hidden, and a later onStart leaves it hidden.
     */
    public void onInfo(int what, int extra) {
        switch (what) {
            case 701:
                buffering = true;
                showLoading();
                break;
            case 702:
            case 3:
                buffering = false;
                hideLoading();
                break;
            case 10003:
                MainThreadPoster.handler.removeCallbacks(hideRunnable);
                buffering = false;
                hideLoading();
                break;
        }
    }

    public void onCompletion() {
        hideLoading();
    }

    public void onStart() {
        if (buffering) {
            showLoading();
        }
    }

    public void onRelease(PlayerHost.ReleasableHost releasable, DataSource dataSource) {
        hideLoading();
    }

    public void onError(int what, int extra) {
        hideLoading();
    }

    /**
     * Does nothing to the view when getBufferView returns null, and always cancels any pending
     * post of hideRunnable on MainThreadPoster's handler.
     */
    public final void hideLoading() {
        View loadingPb = getBufferView();
        if (loadingPb != null) loadingPb.setVisibility(View.INVISIBLE);
        MainThreadPoster.handler.removeCallbacks(hideRunnable);
    }

    public final void showLoading() {
        View loadingPb = getBufferView();
        if (loadingPb != null) loadingPb.setVisibility(View.VISIBLE);
    }
}
