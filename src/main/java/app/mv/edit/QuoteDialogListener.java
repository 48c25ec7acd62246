/*
 * Implements the quote dialog's selection listener. resetMusic clears the panel's subtitles with
 * an empty list, zeroes the quote id and category, refreshes the preview, resumes playback,
 * reports the deletion, then selects index 0 in the dialog.
 */
package app.mv.edit;

import app.log.EventTracker;
import app.music.lyric.LyricSubtitleBuilder;

import com.kwai.mv.functionDialog.QuoteFunctionDialog;

import java.util.ArrayList;

public class QuoteDialogListener implements QuoteFunctionDialog.QuoteSelectionListener {
    public final MvEditPanel host;

    public QuoteDialogListener(MvEditPanel host) {
        this.host = host;
    }

    public void resetMusic() {
        host.applySubtitles(new ArrayList<LyricSubtitleBuilder.DisplayLine>());
        host.editorState.quoteId = 0;
        host.project.quoteCategoryId = 0L;
        host.editCallback.refreshPreview();
        host.editCallback.resumePlayback();
        EventTracker.reportDeleteQuote();
        host.quoteIndex = 0;
        host.quoteDialog.setSelectedIndex(host.quoteIndex);
    }
}
