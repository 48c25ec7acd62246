/*
 * Static helper that logs a click event when the privacy dialog's OK is pressed.
 */
package app.privacy.report

import app.log.Analytics

class PrivateDialogReporter {

    companion object {

        fun reportOk() {
            Analytics.reporter.logEvent("Click", "PrivateDialogOk", null)
        }
    }
}
