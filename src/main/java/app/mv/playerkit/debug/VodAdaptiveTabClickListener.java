package app.mv.playerkit.debug;

import android.view.View;

import com.kwai.player.debuginfo.VodViewHolder;

/**
 * Selects the adaptive tab (index 4) of the video-on-demand debug panel.
 */
public class VodAdaptiveTabClickListener implements View.OnClickListener {
    public final VodViewHolder holder;

    public VodAdaptiveTabClickListener(VodViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.selectTab(4);
    }
}
