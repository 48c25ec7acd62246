package app.player.ui;

import app.player.holder.list.ControlsHolder.ControlsViewHolder;

import android.view.View;

/**
 * play casts this to ControlsViewHolder and hides its controls view. Pause is left to
 * hideControls.
 */
public abstract class ControlsAdapter extends PlayerAdapter {

    @Override
    public void play() {
        ((ControlsViewHolder) this).this$0.getControlsView().setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPause() {
        hideControls();
    }

    public abstract void hideControls();

}
