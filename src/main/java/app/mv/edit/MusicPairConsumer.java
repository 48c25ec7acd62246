/*
 * Applies a loaded music and start-time pair to the panel. It stores the music and a millisecond
 * start position, shows the music name and marks lyrics as shown. It then builds lyric subtitles
 * on the IO scheduler and hands them on the main scheduler to LyricsListConsumer.
 */
package app.mv.edit;

import app.music.lyric.LyricSubtitleBuilder;
import app.network.retrofit.SchedulerProvider;

import android.util.Pair;

import com.braderia.gifshow.bean.Music;

import io.reactivex.functions.Consumer;

public class MusicPairConsumer implements Consumer {
    public final MvEditPanel host;

    public MusicPairConsumer(MvEditPanel host) {
        this.host = host;
    }

    @Override
    public void accept(Object musicAndStart) {
        Pair<Music, Integer> pair = (Pair<Music, Integer>) musicAndStart;
        host.editorState.music = pair.first;
        // The start time is given in seconds.
        host.editorState.positionMs = pair.second * 1000;
        host.musicLabel.setText(host.editorState.music.mName);
        host.editorState.lyricsShown = true;
        // The lyric window runs from positionMs to duration times 1000 past it; a start of 3 and
        // duration 15 give 3000 to 18000.
        new LyricSubtitleBuilder(
                host.editorState.music, host.editorState.music.mLyricPath,
                host.editorState.positionMs, (long) (host.editorState.duration * 1000.0F + host.editorState.positionMs), host.maxSubtitleWidth()
        ).build()
                .subscribeOn(SchedulerProvider.ioScheduler).observeOn(SchedulerProvider.mainScheduler)
                .subscribe(new LyricsListConsumer(this));
    }
}
