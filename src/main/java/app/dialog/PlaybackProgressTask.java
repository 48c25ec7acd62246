/*
 * A Runnable that syncs the clip list with the dialog's media player. On each run it reads the
 * playback position and moves each clip's position marker to follow it, limited to that clip's
 * range. It returns early when there is no player, no positive duration or no item list.
 */
package app.dialog;

import app.media.adapter.ClipRange;
import app.media.adapter.MusicClipAdapter;

import android.media.MediaPlayer;

import com.kwai.mv.dialog.MusicClipDialog;

import java.util.List;

public class PlaybackProgressTask implements Runnable {

    public final MusicClipDialog dialog;

    public PlaybackProgressTask(MusicClipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        MediaPlayer mediaPlayer = dialog.mediaPlayer;
        if (mediaPlayer == null) {
            return;
        }

        int position = mediaPlayer.getCurrentPosition();
        // A duration of zero or less means no usable media is loaded yet, so nothing is updated.
        if (dialog.mediaPlayer.getDuration() <= 0) {
            return;
        }

        MusicClipAdapter clipAdapter = dialog.clipAdapter;
        List<ClipRange> clipData = clipAdapter.items;
        if (clipData == null) {
            return;
        }

        // Example: clip 1000 to 3000. At 2000 the marker becomes 2000 and the row refreshes on
        // every run. At 3500 it is clamped to 3000 once, and later runs skip it because the value
        // already matches.
        for (ClipRange item : clipData) {
            if (position >= item.startTime && position <= item.endTime) {
                item.position = position;
                // indexOf looks the item up again, so the refreshed row is the item's first match
                // in the list.
                clipAdapter.notifyItemChanged(clipAdapter.items.indexOf(item));
            }

            if (position > item.endTime && item.position != item.endTime) {
                item.position = item.endTime;
                clipAdapter.notifyItemChanged(clipAdapter.items.indexOf(item));
            }

            // Before the clip starts, the marker rests at the start, refreshed only when it moves
            // there.
            if (position < item.startTime && item.position != item.startTime) {
                item.position = item.startTime;
                clipAdapter.notifyItemChanged(clipAdapter.items.indexOf(item));
            }
        }
    }
}
