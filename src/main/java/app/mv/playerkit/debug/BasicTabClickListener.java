package app.mv.playerkit.debug;

import android.view.View;

import com.kwai.player.debuginfo.VodViewHolder;

/**
 * Selects the basic tab (index 0) of the video-on-demand debug panel.
 */
public class BasicTabClickListener implements View.OnClickListener {
    public final VodViewHolder holder;

    public BasicTabClickListener(VodViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.selectTab(0);
    }
}
