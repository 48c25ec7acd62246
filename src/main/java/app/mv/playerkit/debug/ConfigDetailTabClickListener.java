package app.mv.playerkit.debug;

import android.view.View;

import com.kwai.player.debuginfo.VodViewHolder;

/**
 * Selects the config detail tab (index 3) of the video-on-demand debug panel.
 */
public class ConfigDetailTabClickListener implements View.OnClickListener {
    public final VodViewHolder holder;

    public ConfigDetailTabClickListener(VodViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.selectTab(3);
    }
}
