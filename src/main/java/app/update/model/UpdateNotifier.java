package app.update.model;

/**
 * Makes the callback of an upgrade run (UpgradeEnvironment holds the default).
 */
public interface UpdateNotifier {
    UpdateCallback createCallback();
}
