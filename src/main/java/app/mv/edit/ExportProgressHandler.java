/*
 * Mirrors a video export's lifecycle onto the edit screen. onStarted shows the cover, percentage
 * and reminder text and disables the progress view. onProgress turns fractions into whole percents
 * and skips repeats. onSuccess, onError and onCancelled hide the overlay and re-enable the view.
 * lastProgress is the only state shared across callbacks.
 */
package app.mv.edit;

import app.R;
import app.res.StringRes;
import app.mv.export.VideoExporter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.braderia.gifshow.widget.RectProgressView;

public class ExportProgressHandler implements VideoExporter.ExportCallback {

    public RectProgressView progressView;
    public TextView progressText;
    public TextView remindText;
    public View coverView;
    public Handler mainHandler;

    public int lastProgress = -1;

    public ExportProgressHandler(Activity activity) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        // This is the same view id the preview controller uses for its play/pause button, so
        // disabling it during export also keeps clicks from reaching that listener.
        progressView = activity.findViewById(R.id.mv_preview_container);
        coverView = activity.findViewById(R.id.export_cover);
        progressText = activity.findViewById(R.id.export_progress);
        remindText = activity.findViewById(R.id.export_remind);
    }

    public void updateProgress(int progress) {
        lastProgress = progress;
        progressText.setText(progress + "%");
        progressView.setProgress(progress);
    }

    @Override
    public void onError() {
        progressText.setVisibility(View.GONE);
        remindText.setVisibility(View.GONE);
        coverView.setVisibility(View.GONE);
        progressView.setEnabled(true);
        progressView.setProgress(0);
    }

    @Override
    public void onCancelled() {
        progressText.setVisibility(View.GONE);
        remindText.setVisibility(View.GONE);
        coverView.setVisibility(View.GONE);
        progressView.setEnabled(true);
        progressView.setProgress(0);
    }

    @Override
    public void onProgress(double progress) {
        // The cast truncates rather than rounds: 0.429 becomes 42, and a later 0.425 also gives 42
        // and is dropped because it equals lastProgress.
        int value = (int) (progress * 100);
        if (value == lastProgress) return;
        updateProgress(value);
    }

    @Override
    public void onStarted() {
        progressText.setVisibility(View.VISIBLE);
        remindText.setVisibility(View.VISIBLE);
        coverView.setVisibility(View.VISIBLE);
        progressText.setText("0%");
        progressView.setEnabled(false);
        // Reset to 0 so that a first progress report of 0 is skipped as a repeat.
        lastProgress = 0;
        remindText.setText(StringRes.export_remind);
    }

    @Override
    public void onSuccess(String mp4Name) {
        progressView.setEnabled(true);
        progressView.setProgress(100);
        progressText.setVisibility(View.GONE);
        remindText.setVisibility(View.GONE);
        coverView.setVisibility(View.GONE);
        // Keeps the full bar on screen for half a second, via the main looper, before clearing it
        // to 0.
        mainHandler.postDelayed(() -> progressView.setProgress(0), 500);
    }

}
