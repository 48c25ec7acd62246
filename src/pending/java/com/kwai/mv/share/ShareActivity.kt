package com.kwai.mv.share

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.dialog.DialogDismissCallback
import app.factory3.ShareDialogFragment
import app.factory3.ShareInfo
import app.res.AppContext
import app.res.BaseActivity
import java.lang.ref.WeakReference

class ShareActivity : BaseActivity() {
    override fun getPageName() = "SHARE"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no share params there is nothing to show, so the activity closes at once.
        val shareInfo = intent?.getParcelableExtra<ShareInfo>("key_share_params") ?: let {
            finish()
            return
        }
        val shareDialogFragment = ShareDialogFragment()
        shareDialogFragment.shareInfo = shareInfo

        if (isFinishing || isDestroyed) {
            return
        }

        // An existing "share" fragment is reused in place of the new one. Show is skipped while it
        // is added or showing, so the dialog is never shown twice.
        val dialog = supportFragmentManager.findFragmentByTag("share") as DialogFragment?
                ?: shareDialogFragment
        if (dialog.dialog?.isShowing != true && !dialog.isAdded) {
            dialog.show(supportFragmentManager, "share")
        }
        // The callback holds the dialog only through a weak reference.
        AppContext.getApplication().registerActivityLifecycleCallbacks(DialogDismissCallback(this, WeakReference(dialog)))
    }
}
