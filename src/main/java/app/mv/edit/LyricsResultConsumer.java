/*
 * Takes built lyric lines, applies them as the panel's subtitles and refreshes the preview. Unlike
 * LyricsListConsumer, it does not reload the music first.
 */
package app.mv.edit;

import app.music.lyric.LyricSubtitleBuilder;

import java.util.List;

import io.reactivex.functions.Consumer;

public class LyricsResultConsumer implements Consumer {
    public final MvEditPanel host;

    public LyricsResultConsumer(MvEditPanel host) {
        this.host = host;
    }

    @Override
    public void accept(Object lines) {
        host.applySubtitles((List<LyricSubtitleBuilder.DisplayLine>) lines);
        host.editCallback.refreshPreview();
    }
}
