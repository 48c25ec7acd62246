/*
 * Starts a card's preview once its player is prepared, then reacts to the player's later events.
 * onPrepared starts playback, shows the texture view, and installs an info listener and a
 * completion listener. Both listeners write back into the shared TemplateCardHolder.
 */
package app.library.card;

import app.log.EventTracker;
import app.widget.texture.RoundedTextureView;

import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PlayerPreparedListener implements IMediaPlayer.OnPreparedListener {

    public final TemplateCardHolder holder;
    public final RoundedTextureView textureView;
    /**
     * Taken when the start was requested, so the first-frame report measures the wait from request
     * to first rendered frame.
     */
    public final long startTime;
    public final boolean trackFirstFrame;

    public PlayerPreparedListener(TemplateCardHolder holder, RoundedTextureView textureView, long startTime, boolean trackFirstFrame) {
        this.holder = holder;
        this.textureView = textureView;
        this.startTime = startTime;
        this.trackFirstFrame = trackFirstFrame;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        mp.start();
        textureView.setVisibility(View.VISIBLE);
        mp.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                // On the first rendered frame, the spinner is ended, the play button hidden and
                // the cover made invisible. The time since startTime is then reported with the
                // trackFirstFrame flag, and playStartTime is set for stopPlay's duration report.
                if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    try {
                        holder.stopAnimation(holder.playButton);
                        holder.playButton.setVisibility(View.GONE);
                        holder.coverView.setVisibility(View.INVISIBLE);
                        EventTracker.reportLibraryItemStartPlay(holder.getData().templateId, System.currentTimeMillis() - startTime, trackFirstFrame);
                        holder.playStartTime = System.currentTimeMillis();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });
        mp.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                try {
                    // Each completion is reported and playback restarts, so the preview loops
                    // until stopPlay tears the player down.
                    EventTracker.reportLibraryItemPlayComplete(holder.getData().templateId);
                    mp.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
