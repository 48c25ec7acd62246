/*
 * Logs click events for the privacy dialog being shown, cancelled or accepted, each with no extra
 * data.
 */
package app.zao.stats

import app.log.Analytics

class PrivacyStats {
  companion object PrivacyEvents {
    fun trackWindowShown() {
      Analytics.logClick("PrivacyWindowShow", null)
    }

    fun trackCancel() {
      Analytics.logClick("PrivacyCancel", null)

    }

    fun trackOk() {
      Analytics.logClick("PrivacyOk", null)
    }
  }
}
