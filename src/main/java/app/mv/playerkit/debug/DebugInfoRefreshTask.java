package app.mv.playerkit.debug;

import com.kwai.player.debuginfo.KwaiPlayerDebugInfoView;

import app.mv.playerkit.debug.model.DebugInfo;

import java.util.TimerTask;

/**
 * Timer step of the debug overlay: takes a snapshot from the provider on the timer's thread and
 * hands it to the view on the main thread.
 */
public class DebugInfoRefreshTask extends TimerTask {
    public final KwaiPlayerDebugInfoView view;

    public DebugInfoRefreshTask(KwaiPlayerDebugInfoView view) {
        this.view = view;
    }

    @Override
    public void run() {
        KwaiPlayerDebugInfoView.DebugInfoProvider provider = view.debugInfoProvider;
        if (provider == null) {
            return;
        }
        final DebugInfo debugInfo = provider.getDebugInfo();
        view.post(() -> view.updateDebugInfo(debugInfo));
    }
}
