package app.player.ui;

import android.view.View;

/**
 * onStart hides the holder's controls view (getControlsView). Pause is left to hideControls.
 */
public abstract class ControlsAdapter extends PlayerAdapter {

    @Override
    public void onStart() {
        getControlsView().setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPause() {
        hideControls();
    }

    public abstract void hideControls();

    public abstract View getControlsView();

}
