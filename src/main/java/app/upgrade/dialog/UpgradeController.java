/*
 * Coordinates an app upgrade: it shows the upgrade dialog fragment, starts the APK download, and
 * sends download events to the UpgradeView instances in views and to the outside listener. The
 * state field (0 idle, 1 downloading, 2 downloaded) is shared with UpgradeView and the fragment,
 * which read it to decide what the dialog shows. Download callbacks post their UI and state work
 * to a main-looper handler. notifyStateChanged acts only while downloading is true and then clears
 * it, so it reports at most once until downloading is set again. Upgrade details are stored in the
 * upgrade SharedPreferences, so restorePendingUpgrade can later rebuild them and install a
 * finished download.
 */
package app.upgrade.dialog;

import app.crash.report.ActivityTracker;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import app.text2.TextHelper;
import app.push.core.PushUtils;
import app.upgrade2.Callbacks;
import app.upgrade2.DownloadConfig;
import app.upgrade2.Listener;
import app.upgrade2.StringIds;
import app.update.download.UpdateDownloaderImpl;
import app.update.model.DownloadListener;
import app.update.model.UpdateDownloader;
import app.upgrade2.model.UpgradeResult;

import com.kwai.mv.upgrade.UpgradeManager.UpgradeListener;

import java.util.ArrayList;
import java.util.List;

public class UpgradeController implements Callbacks.Success {
    /**
     * When a result is reported, this is cast to UpgradeTask.FinishCallback and its onFinished is
     * posted to the main thread; null skips that step.
     */
    public UpgradeCallback callback;
    // Listener to UpgradeManager
    public Listener listener;
    /**
     * Read without null checks by showDialog, cancel, startDownload and most download callbacks,
     * so it must be set before any of them run.
     */
    public UpgradeResult upgradeInfo;
    /**
     * Gate for every DownListener callback and for notifyStateChanged; the first reported result
     * clears it, and later download events are then dropped.
     */
    public boolean downloading;
    public Callbacks view;
    // Lets the dialog fragment reach this controller
    public UpgradeDialogFragment.DialogOwner dialogHost = new DialogHost(this);
    // Used for manage lifecycle.
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    /**
     * Dialogs that receive progress and finish events; the loops go over a copy because
     * onDownloadFinished removes a dialog from this list during the loop.
     */
    public List<Callbacks.Failure> views = new ArrayList<>();
    /**
     * blackList is read without a null check; showNotification decides whether the dialog may be
     * cancelled.
     */
    public DownloadConfig config;
    public Activity activity;
    public Handler handler = new Handler(Looper.getMainLooper());
    public UpdateDownloader downloader;
    public boolean dialogShown;
    // 0: idle, 1: downloading, 2: downloaded
    public int state = 0;

    /**
     * There is no duplicate check, so a dialog added twice gets each update twice.
     */
    public void addDialogListener(Callbacks.Failure dialogListener) {
        views.add(dialogListener);
    }

    // Installs a downloaded APK once an activity outside the black list is in front
    public final void restorePendingUpgrade() {
        final Activity activity = ((ActivityTracker) UpgradeEnvironment.activityHolder).getCurrentActivity();
        // With no activity in front, or with a black-listed one (below), at most one
        // ActivityWatcher is registered on the application and the method returns without
        // installing.
        if (activity == null) {
            if (lifecycleCallbacks == null) {
                lifecycleCallbacks = new ActivityWatcher(this);
                UpgradeEnvironment.application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            }
            return;
        }
        String activityName = activity.getClass().getName();
        for (String black : config.blackList) {
            if (black.equals(activityName)) {
                if (lifecycleCallbacks == null) {
                    lifecycleCallbacks = new ActivityWatcher(this);
                    UpgradeEnvironment.application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                }
                return;
            }
        }
        if (lifecycleCallbacks != null) {
            // app is foreground, so no need anymore.
            UpgradeEnvironment.application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            lifecycleCallbacks = null;
        }
        // The prefs read and the install run on the main thread, using the activity checked above.
        handler.post(() -> {
            if (listener != null)
                ((UpgradeListener) listener).onInstallPending();

            SharedPreferences prefs = PushUtils.getUpgradePrefs();
            String title = prefs.getString("upgrade_title", null);
            String content = prefs.getString("upgrade_content", null);
            String version = prefs.getString("upgrade_version", null);
            long time = prefs.getLong("upgrade_time", 0L);
            int vc = prefs.getInt("upgrade_version_code", -1);
            // Any empty string, a time of 0 or a version code of -1 gives null and no install.
            // showDialog writes -1 as the version code, so its record never installs; only the
            // record from onComplete, which has the real versionCode, qualifies.
            final UpgradeUtils.PendingUpgrade pendingUpgrade =
                    TextUtils.isEmpty(title)
                    || TextUtils.isEmpty(content)
                    || TextUtils.isEmpty(version)
                    || vc == -1
                    || time == 0 ? null :
                    new UpgradeUtils.PendingUpgrade(title, content, version, time, vc);

            // A null path from getApkPath also skips the install.
            String path = (pendingUpgrade != null) ? UpgradeUtils.getApkPath(pendingUpgrade.version) : null;
            if (path != null) {
                ApkInstaller.installApk(path, activity);
            }
        });
    }

    /**
     * Unlike hideDialog, this also unregisters any lifecycle callbacks that restorePendingUpgrade
     * registered.
     */
    public final void dismissDialog() {
        if (lifecycleCallbacks != null) {
            UpgradeEnvironment.application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            lifecycleCallbacks = null;
        }
        if (dialogShown) {
            dialogShown = false;
            activity = null;
            UpgradeDialogFragment.dismissDialog();
        }
    }

    public final void hideDialog() {
        if (dialogShown){
            dialogShown = false;
            activity = null;
            UpgradeDialogFragment.dismissDialog();
        }

    }

    public final void showDialog() {
        if (!dialogShown){
            dialogShown = true;
            // Records the front activity. When no activity is valid, no fragment is shown, but
            // dialogShown stays true and the prefs below are still written.
            activity = ((ActivityTracker) UpgradeEnvironment.activityHolder).getCurrentActivity();
            UpgradeDialogFragment.listener = dialogHost;
            // The fragment reads these statics when it is created, so they must be set before
            // show.
            UpgradeDialogFragment.cancelable = config.showNotification;
            Activity current = ((ActivityTracker) UpgradeEnvironment.activityHolder).getCurrentActivity();
            if (!UpgradeDialogFragment.isInvalid(current)) {
                FragmentTransaction transaction = current.getFragmentManager().beginTransaction();
                Fragment previous = current.getFragmentManager().findFragmentByTag("UpgradeDialog");
                // Removing any fragment under the same tag keeps a single upgrade dialog in that
                // activity.
                if (previous != null) {
                    transaction.remove(previous);
                }
                transaction.addToBackStack(null);
                new UpgradeDialogFragment().show(transaction, "UpgradeDialog");
            }
            String title = upgradeInfo.title;
            String content = upgradeInfo.content;
            String version = upgradeInfo.version;
            long time = System.currentTimeMillis();
            // A value of -1 makes restorePendingUpgrade skip this record until onComplete rewrites
            // it with a real version code.
            int vc = -1;
            SharedPreferences prefs = PushUtils.getUpgradePrefs();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("upgrade_title", title);
            editor.putString("upgrade_content", content);
            editor.putString("upgrade_version", version);
            editor.putLong("upgrade_time", time);
            editor.putInt("upgrade_version_code", vc);
            editor.apply();
        }
    }

    public void cancel() {
        // A forced upgrade cannot be closed. Otherwise the dialog goes away and result 5 is
        // reported, the same path the fragment's onCancel takes.
        if (upgradeInfo.forceUpgrade) {
            // Do nothing.
        } else {
            dismissDialog();
            notifyStateChanged(5);
        }
    }

    public void onDialogDismissed() {
    }

    /**
     * The APK is saved under a file name built from the version, the same version getApkPath later
     * uses to locate it.
     */
    public final void startDownload(boolean hideNotification, boolean showDialogWhenFinished) {
        ((UpdateDownloaderImpl) downloader).startDownload(upgradeInfo.downloadUrl, UpgradeUtils.getDownloadDir(),
                UpgradeUtils.getApkFileName(upgradeInfo.version), hideNotification, showDialogWhenFinished,
                new DownListener());
    }

    public void removeDialogListener(Callbacks.Failure dialogListener) {
        views.remove(dialogListener);
    }

    /**
     * Codes passed in: 0 from onComplete, 5 on close, 6 on download cancel, 7 on error, 8 on
     * start, 12 when the store opened. Example: for a non-forced upgrade, onStart reports 8 and
     * clears downloading, so later onProgress and onComplete calls return at their guards.
     */
    public final void notifyStateChanged(int currentState) {
        if (!downloading) return;
        downloading = false;
        if (listener != null)
            ((UpgradeListener) listener).onUpgradeResult(currentState);
        if (callback != null) {
            handler.post(() -> ((UpgradeTask.FinishCallback) callback).onFinished());
        }
    }

    /**
     * Each handler returns at once unless downloading is set.
     */
    public class DownListener implements DownloadListener {

        @Override
        public void onProgress(final int progress) {
            if (!downloading) return;
            TextHelper.logConcatInt("UpgradeDialog-DownListener:onProgress:", progress);
            handler.post(() -> {
                for (Callbacks.Failure item : new ArrayList<>(views)) {
                    UpgradeView dialog = (UpgradeView) item;
                    dialog.progressBar.setProgress(progress);
                    dialog.progressText.setText(String.format("%d%%", progress));
                    // From 50 percent on, the text turns white, and nothing here turns it back.
                    if (progress >= 50) {
                        dialog.progressText.setTextColor(Color.WHITE);
                    }
                }
                if (listener != null)
                    ((UpgradeListener) listener).onDownloadProgress(progress);
            });

        }

        @Override
        public void onCancel(){
            if (!downloading) return;
            handler.post(() -> {
                // Returning to idle lets the next upgrade tap start a fresh download.
                state = 0;
                for (Callbacks.Failure dialog : new ArrayList<>(views)) {
                    ((UpgradeView) dialog).onDownloadFinished(false);
                }
                // A forced upgrade reports no result here, and its dialog stays open for another
                // try.
                if (!upgradeInfo.forceUpgrade) {
                    notifyStateChanged(6);
                }
            });
        }

        @Override
        public void onComplete() {
            if (!downloading) return;
            // The record is written with the real version code before anything is posted, which
            // makes it usable by restorePendingUpgrade.
            String title = upgradeInfo.title;
            String content = upgradeInfo.content;
            String version = upgradeInfo.version;
            long time = System.currentTimeMillis();
            int vc = upgradeInfo.versionCode;
            SharedPreferences.Editor editor = PushUtils.getUpgradePrefs().edit();
            editor.putString("upgrade_title", title);
            editor.putString("upgrade_content", content);
            editor.putString("upgrade_version", version);
            editor.putLong("upgrade_time", time);
            editor.putInt("upgrade_version_code", vc);
            editor.apply();

            // With a black list, this tries to install now; restorePendingUpgrade waits instead if
            // a black-listed screen is in front.
            if (config.blackList.size() > 0)
                restorePendingUpgrade();
            handler.post(() -> {
                state = 2;
                for (Callbacks.Failure dialog : new ArrayList<>(views)) {
                    ((UpgradeView) dialog).onDownloadFinished(true);
                }
                if (listener != null)
                    ((UpgradeListener) listener).onDownloadComplete();
                // Forced upgrades report no result here; the dialog stays open with its button
                // switched to install.
                if (!upgradeInfo.forceUpgrade) {
                    notifyStateChanged(0);
                }
            });
        }

        @Override
        public void onStart() {
            if (!downloading) return;
            handler.post(() -> {
                if (!upgradeInfo.forceUpgrade) {
                    notifyStateChanged(8);
                }
            });

        }

        @Override
        public void onError(Throwable error) {
            if (!downloading) return;
            TextHelper.newBuilder("UpgradeDialog-DownListener:onError:").append(error.getMessage()).toString();
            handler.post(() -> {
                state = 0;
                for (Callbacks.Failure dialog : new ArrayList<>(views)) {
                    ((UpgradeView) dialog).onDownloadFinished(false);
                }

                // Only non-forced upgrades report 7 and show the failure toast from here.
                if (!upgradeInfo.forceUpgrade) {
                    notifyStateChanged(7);

                    final Activity activity = ((ActivityTracker) UpgradeEnvironment.activityHolder).getCurrentActivity();
                    if (activity != null) {
                        Toast.makeText(activity, activity.getResources().getString(StringIds.apk_download_failed), Toast.LENGTH_SHORT).show();
                    }
                }

            });
        }
    }

    /**
     * Passed to the fragment's static listener so the fragment can reach this controller.
     */
    public static class DialogHost implements UpgradeDialogFragment.DialogOwner {
        final UpgradeController controller;

        public DialogHost(UpgradeController controller) {
            this.controller = controller;
        }

        @Override
        public UpgradeController getController() {
            return controller;
        }
    }
}
