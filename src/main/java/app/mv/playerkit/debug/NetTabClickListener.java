package app.mv.playerkit.debug;

import android.view.View;

import com.kwai.player.debuginfo.VodViewHolder;

/**
 * Selects the net tab (index 2) of the video-on-demand debug panel.
 */
public class NetTabClickListener implements View.OnClickListener {
    public final VodViewHolder holder;

    public NetTabClickListener(VodViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.selectTab(2);
    }
}
