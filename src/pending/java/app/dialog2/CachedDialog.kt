package app.dialog2

import java.util.HashMap

open class CachedDialog : BaseDialogFragment() {
    @JvmField
    var entries: HashMap<Any,Any>? = null

    override fun show(manager: FragmentManager2, tag: String?) {
        // Both flags are set before the transaction is committed.
        dismissed = false
        shownByMe = true
        val ft = manager.beginTransaction()
        ft.add(0, this, tag, 1)
        ft.commit()
    }

    override fun reset() {
        dismissInternal()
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
