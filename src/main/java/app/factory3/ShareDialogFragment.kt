/*
 * Shows the share-target list as a full-width sheet pinned to the bottom of the screen, cancelable
 * by back press or an outside touch. The caller sets shareInfo and callback before show.
 * onViewCreated then binds a ShareListBinder to the inflated layout, and onDestroyView unbinds it.
 */
package app.factory3

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.share.panel.ShareItemState
import app.share.panel.ShareListBinder

class ShareDialogFragment : DialogFragment() {
    var presenter: ShareListBinder? = null
    var shareInfo: ShareInfo? = null
    var callback: app.share.api.ShareCallback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style is set before super.onCreateDialog, which builds the dialog with the theme
        // current at that moment.
        setStyle(STYLE_NO_TITLE, R.style.Design_Dialog_Fullscreen)
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val dialog = dialog
        // Window gravity and size are applied here, once the dialog exists; with no dialog or
        // window, nothing changes.
        val window = dialog?.window ?: return
        window.setGravity(Gravity.BOTTOM)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Any cancel, from back press or an outside touch, reports onComplete to the callback; a null
     * callback is skipped.
     */
    override fun onCancel(dialog: DialogInterface) {
        callback?.onComplete()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_share, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without shareInfo nothing is bound and presenter stays null, so the unbind in
        // onDestroyView does nothing either.
        if (shareInfo != null) {
            presenter = ShareListBinder()
            presenter!!.bindView(view)
            presenter!!.bind(shareInfo!!, ShareItemState(this, activity as FragmentActivity))
        }
    }
}
