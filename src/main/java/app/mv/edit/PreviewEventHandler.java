/*
 * Listens to preview player events and forwards the few it uses to the owning controller. The
 * first frame rendered past time zero ends the loading state, play and pause update the UI,
 * decoded audio is pushed to the effect renderer, and errors are reported with the current export
 * data; the other callbacks do nothing.
 */
package app.mv.edit;

import app.editor.stats.PreviewStatsReporter;

import android.view.View;

import com.kwai.video.editorsdk2.PreviewEventListenerV2;
import com.kwai.video.editorsdk2.PreviewPlayer;

public class PreviewEventHandler implements PreviewEventListenerV2 {

    public boolean firstFrame;
    public final MvPreviewController owner;

    public PreviewEventHandler(MvPreviewController owner) {
        this.owner = owner;
        firstFrame = true;
    }

    @Override
    public void onError(PreviewPlayer player) {
        PreviewStatsReporter.Companion.reportPreviewStats(owner.editConfig.exporter, owner.exportParams, player);
    }

    @Override
    public void onPlaying(PreviewPlayer player) {
    }

    @Override
    public void onEnd(PreviewPlayer player) {

    }

    @Override
    public void onTimeUpdate(PreviewPlayer player, double v) {

    }

    @Override
    public void onFrameRender(PreviewPlayer player, double v, long[] longs) {
        // Fires once per handler: the first frame with a positive time stops the loading display
        // and shows the progress bar, and frames at time 0 are ignored.
        if (v > 0 && firstFrame) {
            firstFrame = false;
            owner.viewCallback.stopPlayback();
            owner.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadedData(PreviewPlayer player) {

    }

    @Override
    public void onWaiting(PreviewPlayer player) {

    }

    @Override
    public void onSeeking(PreviewPlayer player) {

    }

    @Override
    public void onSeeked(PreviewPlayer player) {

    }

    @Override
    public void onPause(PreviewPlayer player) {
        owner.viewCallback.updatePreview();
    }

    @Override
    public void onPlay(PreviewPlayer player) {
        owner.viewCallback.notifyExport();
        owner.playIcon.setVisibility(View.GONE);
    }

    @Override
    public void onUpdatePCMData(byte[] pcmData, double pts, double duration) {
        if (owner.effectRenderer != null) {
            // Only the PCM bytes and their timestamp are passed on; the duration is not used.
            owner.effectRenderer.pushAudioFrame(pcmData, pts);
        }
    }

    @Override
    public void onSlideShowReady(PreviewPlayer player) {

    }
}
