/*
 * Two operations: registering a failure callback, and starting an upgrade from a result, config,
 * listener, callback and activity.
 */
package app.upgrade2;

import android.app.Activity;

import app.upgrade.dialog.UpgradeCallback;
import app.upgrade2.model.UpgradeResult;

/**
 * 升级引擎提供的服务
 */
public interface UpgradeService {
    void setFailureCallback(FailureCallback callback);

    void startUpgrade(UpgradeResult upgradeResult, DownloadConfig config, Listener listener,
                      UpgradeCallback callback, Activity activity);
}
