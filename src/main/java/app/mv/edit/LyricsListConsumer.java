/*
 * Takes built lyric lines for MusicPairConsumer and, through its host panel, reloads the music
 * before it applies the subtitles and refreshes the preview.
 */
package app.mv.edit;

import app.music.lyric.LyricSubtitleBuilder;

import java.util.List;

import io.reactivex.functions.Consumer;

public class LyricsListConsumer implements Consumer {
    public final MusicPairConsumer owner;

    public LyricsListConsumer(MusicPairConsumer owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object lines) {
        owner.host.editCallback.reloadMusic();
        owner.host.applySubtitles((List<LyricSubtitleBuilder.DisplayLine>) lines);
        owner.host.editCallback.refreshPreview();
    }
}
