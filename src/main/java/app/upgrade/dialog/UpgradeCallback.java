/*
 * Empty type kept in UpgradeController.callback and cast to UpgradeTask.FinishCallback there.
 */
package app.upgrade.dialog;

public interface UpgradeCallback {
}
