package app.mv.edit;

import app.music.lyric.LyricSubtitleBuilder;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Same as LyricsResultConsumer, but it reaches the panel through the enclosing
 * SubtitleListConsumer.
 */
public class ClipLyricsConsumer implements c {
    public final MvEditPanel.SubtitleListConsumer outer;

    public ClipLyricsConsumer(MvEditPanel.SubtitleListConsumer outer) {
        this.outer = outer;
    }

    @Override
    public void accept(Object obj) {
        outer.panel.applySubtitles((List<LyricSubtitleBuilder.DisplayLine>)obj);
        outer.panel.editCallback.refreshPreview();
    }

}
