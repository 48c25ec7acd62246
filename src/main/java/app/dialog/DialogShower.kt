/*
 * Shows a DialogFragment on a FragmentActivity that is neither finishing nor destroyed, reusing a
 * fragment already registered under the same tag in place of the given one. Each call that passes
 * the activity checks registers a DialogDismissCallback, so the dialog is dismissed when that
 * activity is destroyed.
 */
package app.dialog

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.res.AppContext
import java.lang.ref.WeakReference

object DialogShower {
    fun show(context: Context?, dialog: DialogFragment, tag: String?) {
        if (context !is FragmentActivity) {
            return
        }
        showDialog(context, dialog, tag)
    }

    fun showDialog(activity: FragmentActivity, dialog: DialogFragment, tag: String? = null) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        var dialog = dialog

        val fragment = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?
        if (fragment != null) {
            dialog = fragment
        }

        val dialogOfDialog = dialog.dialog
        // Showing is skipped when the dialog is already visible or already added, so repeated
        // calls with one tag add no second fragment.
        if (dialogOfDialog == null || !dialogOfDialog.isShowing) {
            if (!dialog.isAdded) {
                dialog.show(activity.supportFragmentManager, tag)
            }
        }

        // The callback holds the dialog only weakly, so it does not keep it alive.
        val dialogReference = WeakReference(dialog)
        val callback = DialogDismissCallback(activity, dialogReference)
        AppContext.get().registerActivityLifecycleCallbacks(callback)
    }
}
