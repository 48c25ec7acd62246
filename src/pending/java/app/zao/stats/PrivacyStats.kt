package app.zao.stats

import app.log.Analytics

class PrivacyStats {
  /**
   * The companion is named, so callers write PrivacyStats.PrivacyEvents.trackWindowShown().
   */
  companion object PrivacyEvents {
    fun trackWindowShown() {
      Analytics.logClick("Click", "PrivacyWindowShow", null)
    }

    fun trackCancel() {
      Analytics.logClick("Click", "PrivacyCancel", null)

    }

    fun trackOk() {
      Analytics.logClick("Click", "PrivacyOk", null)
    }
  }
}
