package app.upgrade.dialog;

import android.app.Activity;

import app.upgrade2.DownloadConfig;
import app.upgrade2.FailureCallback;
import app.upgrade2.Listener;
import app.upgrade2.UpgradeService;
import app.upgrade2.model.UpgradeResult;

/**
 * Shows the upgrade dialog for an upgrade handed in, with its own controller, view and downloader.
 * The callback given to setFailureCallback is kept for the upgrade check; nothing in the app's
 * server API answers such a check, so no result reaches it here.
 */
public class UpgradeServiceImpl implements UpgradeService {

    public FailureCallback failureCallback;

    @Override
    public void setFailureCallback(FailureCallback callback) {
        this.failureCallback = callback;
    }

    @Override
    public void startUpgrade(UpgradeResult upgradeResult, DownloadConfig config, Listener listener,
                             UpgradeCallback callback, Activity activity) {
        UpgradeController controller = new UpgradeController();
        controller.upgradeInfo = upgradeResult;
        controller.config = config;
        controller.listener = listener;
        controller.callback = callback;
        controller.view = new UpgradeView();
        controller.downloader = UpgradeEnvironment.getPlayerFactory().createDownloader();
        // Results are reported until the first one ends the run.
        controller.downloading = true;
        controller.showDialog();
    }
}
