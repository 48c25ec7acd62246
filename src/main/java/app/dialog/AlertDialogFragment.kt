/*
 * Shows a centered alert dialog whose close button, icon, title, message and two buttons appear
 * only when AlertParams supplies content for them. Params must be filled before the fragment is
 * shown: onCreateDialog reads the cancel flags, onActivityCreated sizes the window, and
 * onViewCreated fills the inflated layout. Cancel and dismiss events go to listeners held in
 * params, which onDestroy clears.
 */
package app.dialog

import android.content.DialogInterface
import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.TextView
import app.dialog2.CachedDialog
import app.diary.decor.AppUtils
import app.ui.ids.DesignResources
import app.ui.ids.DesignStyles
import app.ui.ids.ViewIds
import unnamed.BottomSheetListener

class AlertDialogFragment : CachedDialog() {

    private var viewCache: HashMap<Int, View>? = null

    var params = AlertParams()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style is set before the super call builds the dialog, and the cancel flags that
        // follow come from params, so those must already be set by then.
        setStyle(STYLE_NO_TITLE, DesignStyles.Design_Dialog_Fullscreen)
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(params.canceledOnTouchOutside)
        dialog.setCancelable(params.cancelable)
        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog = dialog ?: return
        dialog.window?.also { window ->
            window.setWindowAnimations(DesignStyles.Theme_SlideBottom)
            window.setGravity(Gravity.CENTER)
            // Width is the real screen width minus dpToPx(90.0f), and height wraps content; for
            // example, if that call returns 270 on a 1080-pixel-wide screen, the window is 810
            // pixels wide.
            window.setLayout(AppUtils.getRealScreenWidth() - AppUtils.dpToPx(90.0f), WRAP_CONTENT)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // Only forwards to the caller's listener, and nothing happens when none was set.
        params.cancelListener?.onCancel(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(DesignResources.design_alert_dialog, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing drops the references to the caller's listeners once the fragment is gone, so a
        // params object reused for another fragment needs them assigned again.
        params.cancelListener = null
        params.dismissListener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        params.dismissListener?.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (params.showClose) {
            val close = this.view!!.findViewById<View>(ViewIds.close_view)
            close.visibility = VISIBLE
            // Clicks go to a BottomSheetListener given this fragment and index 0, while the
            // negative and positive buttons below use 1 and 2.
            close.setOnClickListener(BottomSheetListener(0, this))
        }
        params.icon?.also {
            val image = this.view!!.findViewById<ImageView>(ViewIds.image_view)
            image.visibility = VISIBLE
            image.setImageDrawable(it)
        }
        val title = params.title
        // A section is shown when either a non-empty text or a non-zero resource id is set, since
        // 0 stands for no resource.
        if (!title.isNullOrEmpty() || params.titleRes != 0) {
            val titleView = this.view!!.findViewById<TextView>(ViewIds.title_view)
            titleView.visibility = VISIBLE
            // Literal text wins over the resource: with title "Hi" and titleRes also set, "Hi" is
            // shown, and only a null or "" title falls back to titleRes.
            if (title.isNullOrEmpty()) {
                titleView.setText(params.titleRes)
            } else {
                titleView.text = title
            }
        }
        val message = params.message
        if (!message.isNullOrEmpty() || params.messageRes != 0) {
            val messageView = this.view!!.findViewById<TextView>(ViewIds.message_view)
            messageView.visibility = VISIBLE
            if (message.isNullOrEmpty()) {
                messageView.setText(params.messageRes)
            } else {
                messageView.text = message
            }
        }
        val negativeText = params.negativeText
        if (!negativeText.isNullOrEmpty() || params.negativeRes != 0) {
            val negativeView = this.view!!.findViewById<TextView>(ViewIds.negative_view)
            negativeView.visibility = VISIBLE
            if (negativeText.isNullOrEmpty()) {
                negativeView.setText(params.negativeRes)
            } else {
                negativeView.text = negativeText
            }
            negativeView.setOnClickListener(BottomSheetListener(1, this))
        }
        val positiveText = params.positiveText
        if (!positiveText.isNullOrEmpty() || params.positiveRes != 0) {
            val positiveView = this.view!!.findViewById<TextView>(ViewIds.positive_view)
            positiveView.visibility = VISIBLE
            if (positiveText.isNullOrEmpty()) {
                positiveView.setText(params.positiveRes)
            } else {
                positiveView.text = positiveText
            }
            positiveView.setOnClickListener(BottomSheetListener(2, this))
        }
    }

    override fun clearEntries() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearEntries()
    }

    /**
     * Mutable settings where a zero resource id means none, a null text or icon leaves that view
     * untouched, and both cancel flags default to true.
     */
    class AlertParams(

        var showClose: Boolean = false,
        var cancelable: Boolean = true,
        var canceledOnTouchOutside: Boolean = true,
        var title: CharSequence? = null,
        var titleRes: Int = 0,
        var message: CharSequence? = null,
        var messageRes: Int = 0,
        var icon: Drawable? = null,

        var positiveText: CharSequence? = null,
        var positiveRes: Int = 0,
        var positiveListener: View.OnClickListener? = null,

        var negativeText: CharSequence? = null,
        var negativeRes: Int = 0,
        var negativeListener: View.OnClickListener? = null,

        var cancelListener: DialogInterface.OnCancelListener? = null,
        var dismissListener: DialogInterface.OnDismissListener? = null,
    )
}
