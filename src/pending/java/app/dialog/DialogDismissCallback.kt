package app.dialog

import android.app.Activity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.res.ActivityCallbacksAdapter
import app.res.AppContext
import java.lang.ref.WeakReference

/**
 * When the showing activity is destroyed, dismisses the dialog (allowing state loss) if still
 * reachable.
 */
class DialogDismissCallback(
    private val dialogActivity: FragmentActivity,
    private val reference: WeakReference<DialogFragment>
) : ActivityCallbacksAdapter() {

    override fun onActivityDestroyed(activity: Activity) {
        if (activity == dialogActivity) {
            try {
                val dialog = reference.get()
                dialog?.dismissAllowingStateLoss()
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                // finally unregisters even if the dismiss throws, so this runs once.
                AppContext.get().unregisterActivityLifecycleCallbacks(this)
            }
        }
    }
}
