package app.mv.playerkit.debug;

import android.view.View;

import com.kwai.player.debuginfo.KwaiPlayerDebugInfoView;

/**
 * A long press on the switch button copies the last debug info to the clipboard.
 */
public class CopyDebugInfoLongClickListener implements View.OnLongClickListener {
    public final KwaiPlayerDebugInfoView view;

    public CopyDebugInfoLongClickListener(KwaiPlayerDebugInfoView view) {
        this.view = view;
    }

    @Override
    public boolean onLongClick(View v) {
        KwaiPlayerDebugInfoView.copyDebugInfo(view);
        return true;
    }
}
