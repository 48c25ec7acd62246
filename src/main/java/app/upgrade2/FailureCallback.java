/*
 * One-method callback receiving an UpgradeResult and a Throwable cause.
 */
package app.upgrade2;

import app.upgrade2.model.UpgradeResult;

public interface FailureCallback {
    void onFailure(UpgradeResult result,Throwable cause);
}
