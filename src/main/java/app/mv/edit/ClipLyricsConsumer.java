package app.mv.edit;

import app.music.lyric.LyricSubtitleBuilder;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Same as LyricsResultConsumer, but it reaches the panel through the enclosing
 * PanelMusicListener.
 */
public class ClipLyricsConsumer implements Consumer {
    public final MvEditPanel.PanelMusicListener outer;

    public ClipLyricsConsumer(MvEditPanel.PanelMusicListener outer) {
        this.outer = outer;
    }

    @Override
    public void accept(Object lines) {
        outer.outer.applySubtitles((List<LyricSubtitleBuilder.DisplayLine>) lines);
        outer.outer.editCallback.refreshPreview();
    }

}
