/*
 * Shows the network_error_remind toast; GarmeDorPageList posts it when a load fails.
 */
package app.garmedor.ui

import app.R
import app.diary.decor.AppUtils

object NetworkErrorToast : Runnable {
    override fun run() {
        AppUtils.showToastById(R.string.network_error_remind)
    }
}
