/*
 * Hosts the upgrade dialog as a DialogFragment whose content is driven by the controller's
 * UpgradeView. The static listener and cancelable are set by UpgradeController.showDialog before
 * the fragment is created. Each lifecycle hook first checks isInvalid, then reaches the controller
 * through listener. onCreateView inflates and binds the widgets, onResume rebinds and enables
 * clicks, and onPause disables them. onDestroyView releases the player and detaches the view. The
 * static dismissDialog clears listener, which turns later hooks into no-ops.
 */
package app.upgrade.dialog;

import app.crash.report.ActivityTracker;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.upgrade2.Callbacks;
import app.upgrade.core.LayoutIds;
import app.upgrade2.ViewIds;

import app.upgrade2.model.UpgradeResult;

public class UpgradeDialogFragment extends DialogFragment {

    /**
     * Null counts as invalid in isInvalid, so each hook returns early once this is cleared.
     */
    public static DialogOwner listener;
    /**
     * Copied from config.showNotification; it takes effect only when the upgrade is not forced.
     */
    public static boolean cancelable;

    public static void dismissDialog() {
        final Activity activity = ((ActivityTracker) UpgradeEnvironment.activityHolder).getCurrentActivity();
        if (activity == null) {
            return;
        }
        // Finds the dialog by the same tag showDialog used, in whichever activity is now in front.
        Fragment dialog = activity.getFragmentManager().findFragmentByTag("UpgradeDialog");
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismiss();
            // Runs the removal now, so onDestroyView still sees listener set and releases the
            // player before listener is cleared below.
            activity.getFragmentManager().executePendingTransactions();
        }
        // Not reached when no activity is in front; in that case listener stays set.
        listener = null;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs on a back press or an outside tap, which can happen only when the fragment was made
        // cancelable.
        if (isInvalid(getActivity())) return;
        UpgradeController controller = listener.getController();
        if (!controller.upgradeInfo.forceUpgrade) {
            controller.dismissDialog();
            controller.notifyStateChanged(5);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Activity activity = getActivity();
        if (isInvalid(activity))
            return null;
        final UpgradeController controller = listener.getController();
        final Callbacks view = controller.view;
        final UpgradeResult upgradeResult = controller.upgradeInfo;
        // The state decides what bindInfo shows: 1 shows progress for a forced upgrade, 2 shows
        // the install label.
        final int state = listener.getController().state;
        final Callbacks.Success upgrader = this.listener.getController();

        final UpgradeView upgradeView = (UpgradeView) view;
        upgradeView.activity = activity;
        // Inflated without a parent; the dialog attaches it.
        final View root = inflater.inflate(LayoutIds.dialog_app_upgrade, null, false);

        upgradeView.container = (FrameLayout) root.findViewById(ViewIds.fl_version_info_container);
        upgradeView.videoView = (TextureView) root.findViewById(ViewIds.vv_version_info);
        upgradeView.coverImage = (ImageView) root.findViewById(ViewIds.iv_version_info);

        upgradeView.closeButton = (ImageView) root.findViewById(ViewIds.iv_close);
        upgradeView.closeButton.setOnClickListener((v) -> upgradeView.onCloseClick(v));

        upgradeView.titleText = (TextView) root.findViewById(ViewIds.tv_title);
        upgradeView.descText = (TextView) root.findViewById(ViewIds.tv_desc);

        upgradeView.upgradeButton = (TextView) root.findViewById(ViewIds.tv_upgrade_now);
        upgradeView.upgradeButton.setOnClickListener((v) -> upgradeView.onUpgradeClick(v));

        upgradeView.progressText = (TextView) root.findViewById(ViewIds.tv_download_progress);
        upgradeView.progressBar = (ProgressBar) root.findViewById(ViewIds.progressbar_download);
        upgradeView.progressContainer = (FrameLayout) root.findViewById(ViewIds.fl_progressbar_container);
        upgradeView.placeholder = (FrameLayout) root.findViewById(ViewIds.fl_place_holder);
        upgradeView.hintView = root.findViewById(ViewIds.tv_hint);
        // Make the description scrollable
        upgradeView.descText.setMovementMethod(new ScrollingMovementMethod());

        // Once laid out, the container gets a height taken from the root's width.
        final ViewTreeObserver vto = upgradeView.container.getViewTreeObserver();
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new AspectRatioLayoutListener(upgradeView, root));
        }

        // Playback starts only when this texture's surface becomes available.
        upgradeView.videoView.setSurfaceTextureListener(upgradeView);

        // upgrader and activity must be set before bindInfo, which does nothing without an
        // activity and casts upgrader.
        upgradeView.upgrader = upgrader;
        upgradeView.handler = new Handler(Looper.getMainLooper());
        upgradeView.clicksDisabled = false;
        upgradeView.bindInfo(upgradeResult, state);
        // The dialog can be cancelled only when the flag is set and the upgrade is not forced, so
        // a forced dialog ignores back presses and outside taps.
        setCancelable(cancelable && !upgradeResult.forceUpgrade);

        final Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // requestFeature must run before the dialog's content view is set, which
                // DialogFragment does after onCreateView returns.
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        final Activity activity = getActivity();
        if (isInvalid(activity)) {
            return;
        }
        final UpgradeController controller = listener.getController();
        final UpgradeView upgradeView = (UpgradeView) controller.view;
        // Frees the player and removes the view from the controller's progress list before
        // notifying the controller.
        upgradeView.releasePlayer();
        if (upgradeView.upgrader != null) {
            ((UpgradeController) upgradeView.upgrader).removeDialogListener(upgradeView);
        }
        controller.onDialogDismissed();
    }

    @Override
    public void onPause() {
        super.onPause();

        final Activity activity = getActivity();
        if (isInvalid(activity)) {
            return;
        }
        final UpgradeController controller = listener.getController();
        final UpgradeView view = (UpgradeView) controller.view;
        // Taps while paused are ignored until onResume enables them again.
        view.clicksDisabled = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        final Activity activity = getActivity();
        if (isInvalid(activity)) {
            return;
        }
        UpgradeController controller = listener.getController();
        final UpgradeView view = (UpgradeView) controller.view;
        view.clicksDisabled = false;
        // Rebinding picks up a download state that changed while the dialog was paused.
        view.bindInfo(controller.upgradeInfo, listener.getController().state);
    }

    @Override
    public void onStart() {
        super.onStart();

        Activity activity = getActivity();
        if (isInvalid(activity)) {
            return;
        }
        // safety check
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                DisplayMetrics metrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // 280 dp wide, for example 560 px at density 2.0; the height follows the content.
                params.width = (int) (280 * metrics.density);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
        }
    }

    /**
     * Guard shared by every hook; once dismissDialog clears listener, it returns true even for a
     * live activity.
     */
    public static boolean isInvalid(Activity activity) {
        return activity == null
                || activity.isFinishing()
                || listener == null;
    }

    /**
     * Implemented by UpgradeController.DialogHost.
     */
    public interface DialogOwner {
        UpgradeController getController();
    }
}
