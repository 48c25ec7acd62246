/*
 * Starts a share from an activity in one of three ways. The first is a dispatch to the handler
 * matching the first requested platform. The second is a bottom dialog where the user picks a
 * target. The third is a dispatch with no platform code and the direct flag set. Each path wraps
 * the caller's ShareListener in a new ShareResultCallback before handing it on.
 */
package app.factory3

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.dialog.DialogDismissCallback
import app.res.AppContext
import app.share.handler.ShareResultCallback
import app.share.handler.ShareDispatcher
import java.lang.ref.WeakReference

class ShareController : ShareEventListener {

    fun share(activity: FragmentActivity, info: ShareInfo, callback: ShareListener) {
        // Only the first platform is used; a null or empty list yields null.
        var code = info.platforms?.getOrNull(0)

        val handler = ShareDispatcher.handlers.firstOrNull { it.name == code }
        if (handler != null) {
            handler.share(activity, info, ShareResultCallback(callback))
        } else {
            // When no handler has a matching name, ShareDispatcher resolves the code itself, with
            // the direct flag false.
            ShareDispatcher.share(activity, info, code, ShareResultCallback(callback), false)
        }
    }

    fun showShareDialog(activity: FragmentActivity, info: ShareInfo, callback: ShareListener) {
        var fragment = ShareDialogFragment()
        fragment.shareInfo = info
        fragment.callback = ShareResultCallback(callback)
        // This check runs after the fragment is built, so a finishing or destroyed activity
        // returns before any fragment transaction or lifecycle registration.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }

        // A dialog already tagged "share" is reused, so repeated calls do not stack dialogs. In
        // that case the new fragment, with this call's info and callback, is dropped. The cast
        // throws if the tagged fragment is not a DialogFragment.
        var shareFragment = activity.supportFragmentManager
                .findFragmentByTag("share") as DialogFragment?
                ?: fragment

        if (!(shareFragment.dialog?.isShowing ?: false) && !shareFragment.isAdded) {
            shareFragment.show(activity.supportFragmentManager, "share")
        }

        // This is registered on every call that passes the activity check, whether or not show
        // ran; the fragment is held only weakly.
        AppContext.getApplication().registerActivityLifecycleCallbacks(
                DialogDismissCallback(activity, WeakReference(shareFragment)))
    }

    fun shareDirectly(activity: FragmentActivity, info: ShareInfo, callback: ShareListener) {
        // Passes no platform code and the direct flag true, the same call that MorePlatform.share
        // makes.
        ShareDispatcher.share(activity, info, null, ShareResultCallback(callback), true)
    }
}
