/*
 * Handles a choice in the music options dialog by comparing which against StringRes ids. The
 * choices are picking new music, restoring the default, showing or hiding lyrics, and retrimming
 * the clip. Each branch updates host.editorState, calls host.editCallback to reload, refresh the
 * preview or resume playback, and reports the click to EditorStats. Lyric subtitles are built on
 * the IO scheduler by LyricSubtitleBuilder and applied on the main scheduler. Only the retrim
 * branch opens a further dialog, and its callbacks change the same editor state.
 */
package app.mv.edit;

import app.editor.stats.EditorStats;
import app.music.lyric.LyricSubtitleBuilder;
import app.network.retrofit.SchedulerProvider;
import app.res.StringRes;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

import com.kwai.mv.dialog.MusicClipDialog;

import java.util.List;

import io.reactivex.functions.Consumer;

public class MusicOptionClickListener implements DialogInterface.OnClickListener {
    public final MvEditPanel host;

    public MusicOptionClickListener(MvEditPanel host) {
        this.host = host;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == StringRes.record_change_music) {
            host.openMusicPicker();
            EditorStats.reportMusicRechooseClick();
        } else if (which == StringRes.restore_default_music) {
            // Restoring clears the chosen music and the lyrics flag and rewinds the start to zero
            // before the callback reloads and redraws; the label then goes back to the
            // change-music text.
            host.editorState.music = null;
            host.editorState.lyricsShown = false;
            host.editorState.positionMs = 0;
            host.editCallback.reloadMusic();
            host.refreshSubtitles();
            host.editCallback.refreshPreview();
            host.musicLabel.setText(StringRes.change_music);
            host.editCallback.resumePlayback();
            EditorStats.reportMusicRestoreClick();
        } else if (which == StringRes.show_lyrics) {
            // The lyricsShown flag tracks whether lyrics are shown: hide_lyrics clears it, and the trim
            // callback checks it to decide whether to rebuild lyrics.
            host.editorState.lyricsShown = true;
            // Subtitles cover the window from positionMs to positionMs plus duration times 1000.
            // For example, positionMs 2000 and duration 10.5 give an end of 12500. The result is
            // applied only when the build emits, after onClick has returned.
            new LyricSubtitleBuilder(
                    host.editorState.music, host.editorState.music.mLyricPath,
                    host.editorState.positionMs, (long) (host.editorState.duration * 1000.0F + host.editorState.positionMs), host.maxSubtitleWidth()
            ).build()
                    .subscribeOn(SchedulerProvider.ioScheduler).observeOn(SchedulerProvider.mainScheduler)
                    .subscribe(new Consumer() {
                        public void accept(Object o) {
                            List<LyricSubtitleBuilder.DisplayLine> subtitles = (List<LyricSubtitleBuilder.DisplayLine>) o;
                            host.applySubtitles(subtitles);
                            host.editCallback.refreshPreview();
                        }
                    });
            EditorStats.reportShowLyricsClick();
        } else if (which == StringRes.hide_lyrics) {
            // Hiding only clears the flag and has the panel refresh its subtitles and preview; no
            // lyric build runs here.
            host.editorState.lyricsShown = false;
            host.refreshSubtitles();
            host.editCallback.refreshPreview();
            EditorStats.reportHideLyricsClick();
        } else if (which == StringRes.music_trim_repick) {
            // With no current music there is nothing to trim, and both ClipInfo and the lyric path
            // need it, so the branch does nothing.
            if (host.editorState.music == null) {
                return;
            }
            // ClipInfo carries the current start and the clip length as duration times 1000,
            // truncated by the int cast.
            MusicClipDialog clipDialog = new MusicClipDialog(host.activity, host.activity.getLifecycle(),
                    new MusicClipDialog.ClipInfo(host.editorState.positionMs, (int) (host.editorState.duration * 1000), host.editorState.music),
                    new MusicClipDialog.ClipCallback() {
                        @Override
                        @SuppressLint("CheckResult")
                        public void onClipSelected(MusicClipDialog.ClipInfo clip) {
                            // Only the start moves, and the clip length stays
                            // editorState.duration. Lyrics are rebuilt for the new window only if
                            // they were showing.
                            host.editorState.positionMs = clip.startMs;
                            host.editCallback.reloadMusic();
                            host.editCallback.refreshPreview();
                            host.editCallback.resumePlayback();
                            if (host.editorState.lyricsShown) {
                                new LyricSubtitleBuilder(
                                        host.editorState.music, host.editorState.music.mLyricPath,
                                        host.editorState.positionMs, (long) (host.editorState.duration * 1000.0F + host.editorState.positionMs),
                                        host.maxSubtitleWidth()).build()
                                        .subscribeOn(SchedulerProvider.ioScheduler).observeOn(SchedulerProvider.mainScheduler)
                                        .subscribe(new Consumer() {
                                            public void accept(Object o) {
                                                List<LyricSubtitleBuilder.DisplayLine> subtitles = (List<LyricSubtitleBuilder.DisplayLine>) o;
                                                host.applySubtitles(subtitles);
                                                host.editCallback.refreshPreview();
                                            }
                                        });
                            }
                        }
                    });
            // Cancelling the trim dialog changes no state and only resumes playback.
            clipDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog1) {
                    host.editCallback.resumePlayback();
                }
            });
            clipDialog.show();
            host.activeDialog = clipDialog;
            EditorStats.reportMusicClip(host.editorState.music, host.project.musicCategoryId);
        }
    }

}
