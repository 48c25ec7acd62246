package app.mv.playerkit.debug;

import android.view.View;

import com.kwai.player.debuginfo.KwaiPlayerDebugInfoView;

/**
 * Shows or hides the debug info of every overlay; the button reads "关" while it is shown.
 */
public class SwitchModeClickListener implements View.OnClickListener {
    public final KwaiPlayerDebugInfoView view;

    public SwitchModeClickListener(KwaiPlayerDebugInfoView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        KwaiPlayerDebugInfoView.showDebugInfo = !KwaiPlayerDebugInfoView.showDebugInfo;
        view.mBtnSwitchMode.setText(KwaiPlayerDebugInfoView.showDebugInfo ? "关" : "开");
        if (view.activeHolder != null) {
            view.activeHolder.setDebugInfoVisible(KwaiPlayerDebugInfoView.showDebugInfo);
        }
    }
}
