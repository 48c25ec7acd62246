package app.upgrade.dialog;

/**
 * One upgrade run, from the dialog to its result.
 */
public final class UpgradeTask {

    private UpgradeTask() {
    }

    /**
     * Told on the main thread once the run has its result.
     */
    public interface FinishCallback extends UpgradeCallback {
        void onFinished();
    }
}
