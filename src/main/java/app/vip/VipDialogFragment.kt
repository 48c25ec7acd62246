/*
 * Full-screen, non-cancelable VIP prompt whose title and description come from vipInfo, with close
 * and confirm buttons handled by VipClickListener with codes 0 and 1. Callers set vipInfo, and
 * optionally finishOnDismiss, before show. show logs VipWindowShow, then skips display if the
 * fragment manager has saved state or is destroyed.
 */
package app.vip

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.cache.ResourceUtils
import app.log.Analytics
import app.res.ColorIds
import app.res.LayoutIds
import app.res.ViewIds
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.vip.model.VipTip
import unnamed.VipClickListener

/**
 * Vip弹窗
 */
class VipDialogFragment : DialogFragment() {

    lateinit var mVipTitleView: TextView
    lateinit var mVipTitleDescView: TextView
    lateinit var mVipSureTextView: TextView
    lateinit var mIvCloseView: ImageView
    /**
     * True by default, so dismissing also finishes the host activity. Clear it before showing to
     * keep the activity open.
     */
    var finishOnDismiss: Boolean = true
    /**
     * Read only in onViewCreated, so later changes do not update the texts. Null leaves both texts
     * empty.
     */
    var vipInfo: VipTip? = null

    var viewCache: HashMap<Any, Any>? = null

    override fun show(manager: FragmentManager, tag: String?) {
        // This is logged even when the check below stops the dialog from showing.
        Analytics.reporter.logEvent("Click", "VipWindowShow", null)
        // Committing after state is saved would throw IllegalStateException, so the show is
        // skipped instead.
        if (!manager.isStateSaved && !manager.isDestroyed) {
            super.show(manager, tag)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (dialog != null) {
            val window = dialog!!.window
            if (window != null) {
                window.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                // The window fills the screen. With dimming off, the translucent black background
                // drawable supplies the shade.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                window.setBackgroundDrawable(ColorDrawable(ResourceUtils.getColor(ColorIds.black_alpha30)))
                //设置整个dialog区域为透明
                window.setDimAmount(0.0f)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This must run before the dialog's content view is set, which happens after onCreateView
        // returns.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(LayoutIds.dialog_vip, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        if (finishOnDismiss) {
            val activity = activity
            activity?.finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ivVip = this.view!!.findViewById<ImageView>(ViewIds.iv_vip)
        mVipTitleView = this.view!!.findViewById(ViewIds.tv_title)
        mVipTitleDescView = this.view!!.findViewById(ViewIds.tv_title_desc)
        mVipSureTextView = this.view!!.findViewById(ViewIds.tv_receive_right_now)
        mIvCloseView = this.view!!.findViewById(ViewIds.iv_close)
        mVipTitleView.text = vipInfo?.title
        mVipTitleDescView.text = vipInfo?.tips
        mIvCloseView.setOnClickListener(VipClickListener(0, this))

        mVipSureTextView.setOnClickListener(VipClickListener(1, this))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Back presses and outside touches are both ignored, so the dialog closes only through a
        // dismiss in code.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        return dialog
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
