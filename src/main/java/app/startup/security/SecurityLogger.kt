/*
 * Logging hook passed to KSecurity.Initialize; its success callback starts the next step by asking
 * for the eGid, with SecurityInitCallback receiving the answer.
 */
package app.startup.security

import android.util.Log
import com.kuaishou.android.security.KSecurity
import com.kuaishou.android.security.ku.KSException
import com.kuaishou.android.security.ku.klog.KSecuritySdkILog

class SecurityLogger : KSecuritySdkILog {
  override fun report(msg: String?, detail: String?) {
    // reports are ignored
  }

  override fun onSecuriySuccess() {
    Log.i("AioInit", "init onSecuritySuccess")
    // Uses the same product string that SecurityInit passes to Initialize.
    KSecurity.getEGidByCallback("MV_CHINA", SecurityInitCallback())
  }

  override fun onSeucrityError(throwable: KSException?) {
    Log.e("AioInit", "onSecurityError", throwable)
  }
}
