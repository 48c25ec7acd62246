/*
 * Callbacks the MV edit screen provides to the edit logic: playback and preview control, progress
 * display, export notifications, exchange of clips and subtitle effects, and posting tasks.
 */
package app.mv.edit;

import a.a.a.a.export.RectInfo;
import app.v1.sticker.ProjectConfig;

import java.util.ArrayList;
import java.util.List;

import org.wysaid.nativePort.CGESubTitleEffect;

public interface MvEditView {
    void updatePreview();

    void startPlayback();

    void resumePlayback();

    void reloadMusic();

    void releasePlayer();

    void refreshPreview();

    void showProgress();

    void pausePlayback();

    void stopPlayback();

    void onExportDone();

    boolean isReady();

    void setClips(ArrayList<ProjectConfig> mediaClips);

    /**
     * SubtitleApplyTask reads this list, builds restyled copies and passes them back through
     * setSubtitleEffects.
     */
    List<CGESubTitleEffect.EffectConfig> getSubtitleEffects();

    void seekToStart();

    void notifyExport();

    void hideProgress();

    void setPlaying(boolean play);

    void setSubtitleEffects(List<CGESubTitleEffect.EffectConfig> effects);

    void postTask(Runnable task);

    void setCurrentEffect(RectInfo info);
}
