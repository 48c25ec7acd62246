/*
 * Starts a MediaPlayer as soon as it reports prepared; the quote activity passed in is not kept.
 */
package app.activity.listener;

import android.media.MediaPlayer;

import com.kwai.mv.activity.QuoteChooseActivity;

public class PreparedPlayerListener implements MediaPlayer.OnPreparedListener {
    public PreparedPlayerListener(QuoteChooseActivity activity) {
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }
}
