/*
 * Receives the template downloader's progress, completion and failure events and passes them on to
 * the edit screen's listener and to the controller that started the download. Progress goes
 * straight to the activity's export progress view. Completion hands the template folder to the
 * listener and then clears the controller's downloading flag. A failure clears both controller
 * flags and shows a failure dialog that cannot be cancelled. Its retry button sets the retrying
 * flag and calls loadMv again, while cancel, or a dismiss without a retry, finishes the activity.
 */
package a.a.a.a.mask.download;

import app.res.AppContext;
import app.res.StringRes;
import app.dialog.AlertDialogFragment;
import app.dialog.DialogDismissCallback;
import app.activity.listener.MvEditCallback;

import android.app.Dialog;

import com.kwai.mv.activity.MvEditActivity;

import java.io.File;
import java.lang.ref.WeakReference;

import androidx.fragment.app.DialogFragment;

public class MvDownloadCallback implements MvTemplateDownloader.DownloadCallback {

    public final MvDownloadController controller;
    public final MvDownloadController.LoadCallback listener;

    public MvDownloadCallback(MvDownloadController controller, MvDownloadController.LoadCallback listener) {
        this.controller = controller;
        this.listener = listener;
    }

    /**
     * The listener is cast to MvEditCallback, so any other LoadCallback implementation throws
     * ClassCastException here and in onFinished.
     */
    public void onProgress(int progress) {
        ((MvEditCallback) listener).activity.exportProgressView.updateProgress(progress);
    }

    public void onFinished(File templateDir) {
        ((MvEditCallback) listener).onLoaded(templateDir);
        // The flag is cleared only after onLoaded returns, so the controller still counts the
        // download as its own while the listener runs.
        controller.downloading = false;
    }

    public void onError(Throwable error) {
        // Both flags are reset first, so a retry that fails again starts from the same state.
        controller.downloading = false;
        controller.retrying = false;
        AlertDialogFragment.AlertParams params = new AlertDialogFragment.AlertParams();
        params.setTitle(controller.activity.getString(StringRes.download_failed_remind));
        params.setCancelable(false);
        params.setCanceledOnTouchOutside(false);
        params.setNegativeText(controller.activity.getString(StringRes.cancel_lowercase));
        params.setNegativeListener(view ->
                controller.activity.finish());
        params.setPositiveText(controller.activity.getString(StringRes.retry));
        params.setPositiveListener(view -> {
            // This is set before loadMv, so a dismiss that follows this click sees a retry and
            // keeps the activity open.
            controller.retrying = true;
            controller.loadMv(true, listener);
        });
        params.setDismissListener(dialog -> {
            if (controller.retrying) {
                return;
            }
            controller.activity.finish();
        });
        AlertDialogFragment alertDialog = new AlertDialogFragment();
        DialogFragment dialogFragment = alertDialog;
        alertDialog.setParams(params);
        MvEditActivity activity = controller.activity;
        // The dialog is shown only while the activity is alive, and an attached fragment with its
        // tag is reused. It is not shown again if it is already visible or added. The
        // lifecycle hook holds the dialog only through a weak reference.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            // reuse a dialog fragment that is already attached
            DialogFragment existing = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MvDownloadFailedDialog");
            if (existing != null) {
                dialogFragment = existing;
            }
            Dialog shownDialog = dialogFragment.getDialog();
            // A freshly built fragment has no dialog yet, so it is shown unless a tagged fragment
            // already exists and is added or showing.
            if ((shownDialog == null || !shownDialog.isShowing()) && !dialogFragment.isAdded()) {
                dialogFragment.show(activity.getSupportFragmentManager(), "MvDownloadFailedDialog");
            }
            WeakReference<DialogFragment> reference = new WeakReference<>(dialogFragment);
            AppContext.getInstance().registerActivityLifecycleCallbacks(new DialogDismissCallback(activity, reference));

        }
    }
}
