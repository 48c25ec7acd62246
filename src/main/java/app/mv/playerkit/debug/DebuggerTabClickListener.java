package app.mv.playerkit.debug;

import android.view.View;

import com.kwai.player.debuginfo.VodViewHolder;

/**
 * Selects the debugger tab (index 1) of the video-on-demand debug panel.
 */
public class DebuggerTabClickListener implements View.OnClickListener {
    public final VodViewHolder holder;

    public DebuggerTabClickListener(VodViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.selectTab(1);
    }
}
