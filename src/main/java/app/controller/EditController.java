package app.controller;

import app.effect.edit.EffectEditFragment;
import app.listener.ActionCallback;

import com.kwai.mv.activity.MvEditActivity;

/**
 * Opens the effect panel (masks and filters) over the editor and answers it: closing the panel
 * brings the editor's controls back, and its export button exports.
 */
public class EditController implements ActionCallback {
    public final MvEditActivity activity;
    public EffectEditFragment panel;

    public EditController(MvEditActivity activity) {
        this.activity = activity;
    }

    public void showPanel() {
        if (panel != null && panel.isAdded()) {
            return;
        }
        // The filter id and mask id the panel preselects are the ones the edit state holds.
        panel = EffectEditFragment.Companion.newInstance(this, activity.editConfig.lastSeekTime,
                activity.editConfig.startTime, activity.editConfig.startTime != 0);
        panel.show(activity.getSupportFragmentManager(), "effect_edit");
        activity.setControlsVisible(false);
    }

    public void hidePanel() {
        if (panel != null && panel.isAdded()) {
            panel.dismiss();
        }
        panel = null;
    }

    @Override
    public void onConfirm() {
        activity.exportButton.performClick();
    }

    @Override
    public void onCancel() {
        panel = null;
        activity.setControlsVisible(true);
    }
}
