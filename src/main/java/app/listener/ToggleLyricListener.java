/*
 * Toggles lyric subtitles from the music dialog. Turning them on builds subtitles from the current
 * music's lyric file on the io scheduler and hands the result to a ClipLyricsConsumer on the main
 * thread. Turning them off refreshes plain subtitles and the preview. Both paths report the click
 * and update the dialog's lyric control, which also depends on whether a lyric path exists.
 */
package app.listener;

import app.mv.edit.ClipLyricsConsumer;
import app.mv.edit.MvEditPanel;
import app.mv.edit.MvEditState;
import app.editor.stats.EditorStats;
import app.network.retrofit.SchedulerProvider;
import app.music.lyric.LyricSubtitleBuilder;

import android.text.TextUtils;
import android.view.View;

import com.kwai.mv.functionDialog.MusicFunctionDialog;
import com.braderia.gifshow.bean.Music;

public class ToggleLyricListener implements View.OnClickListener {
   public final MusicFunctionDialog dialog;

   public ToggleLyricListener(MusicFunctionDialog dialog) {
      this.dialog = dialog;
   }

   /**
    * The lyricsShown flag picks the branch: false builds lyric subtitles and sets it, true clears it and
    * restores plain subtitles.
    */
   @Override
   public void onClick(View view) {
      MusicFunctionDialog.MusicSelectionListener listener = this.dialog.musicListener;
      if (listener != null) {
         MvEditPanel.PanelMusicListener musicListener = (MvEditPanel.PanelMusicListener) listener;
         MvEditPanel panel = musicListener.outer;
         MvEditState state = panel.editorState;
         if (!state.lyricsShown) {
            // The flag is set before the asynchronous build starts, so a second tap during the
            // build takes the off branch.
            state.lyricsShown = true;
            // state.music must be set here, since its fields are read directly.
            Music music = state.music;
            String lyricPath = music.mLyricPath;
            // The end time is the start plus the clip duration in seconds times 1000. Example:
            // position 2000 ms and duration 15.5 give 15500 + 2000 = 17500 ms.
            int position = state.positionMs;
            (new LyricSubtitleBuilder(music, lyricPath, position, (long) (state.duration * 1000.0F + (float) position), panel.maxSubtitleWidth())).build().subscribeOn(SchedulerProvider.ioScheduler).observeOn(SchedulerProvider.mainScheduler).subscribe(new ClipLyricsConsumer(musicListener));
            EditorStats.reportShowLyricsClick();
            MvEditPanel outer = musicListener.outer;
            // setLyricState gets false here and true in the other branch. Its second argument is
            // true only when the music has a non-empty lyric path.
            outer.musicDialog.setLyricState(false, !TextUtils.isEmpty(outer.editorState.music.mLyricPath));
         } else {
            state.lyricsShown = false;
            panel.refreshSubtitles();
            musicListener.outer.editCallback.refreshPreview();
            EditorStats.reportHideLyricsClick();
            MvEditPanel outer = musicListener.outer;
            outer.musicDialog.setLyricState(true, !TextUtils.isEmpty(outer.editorState.music.mLyricPath));
         }
      }
   }
}
