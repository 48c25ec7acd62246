package app.dialog2

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import java.util.HashMap

open class CachedDialog : DialogFragment() {
    @JvmField
    var entries: HashMap<Any,Any>? = null

    override fun show(manager: FragmentManager, tag: String?) {
        // DialogFragment.show clears the dismissed flag and marks the dialog as shown by itself
        // before the add transaction is committed.
        super.show(manager, tag)
    }

    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    open fun clearEntries() {
        entries?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Empties the map but keeps the instance; a null map is skipped.
        clearEntries()
    }
}
