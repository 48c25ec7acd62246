/*
 * Receives the eGid requested by SecurityLogger: a usable eGid is stored in AppKeys and announced
 * with an EgidReadyEvent, while failures are only logged.
 */
package app.startup.security

import android.util.Log
import app.AppKeys
import app.event.EgidReadyEvent
import com.kuaishou.android.security.kfree.ISecurityDfpCallback
import org.greenrobot.eventbus.EventBus

class SecurityInitCallback : ISecurityDfpCallback {
  override fun onSuccess(eGid: String?) {
    // Null or empty values are dropped, so AppKeys keeps its previous key and no event is posted.
    if (!eGid.isNullOrEmpty()) {
      AppKeys.instance.key = eGid
      EventBus.getDefault().post(EgidReadyEvent())
    }
  }

  override fun onFailed(code: Int, msg: String?) {
    Log.w("AioInit", "onFailed: $code $msg")
  }
}
