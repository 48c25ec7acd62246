/*
 * Shows a full-screen privacy agreement dialog that cannot be cancelled, with two links that open
 * the service and privacy pages through openPage. The agree button goes through onClickHandler to
 * VipObtainListener and then posts PrivacyAgreedEvent(true). The exit button calls exitApp, which
 * posts PrivacyAgreedEvent(false) and finishes the host activity. Any dismissal while
 * dismissedByUser is still false also runs exitApp, so an agreeing dismiss needs the flag set
 * first.
 */
package app.privacy

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.app.Dialog
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.cache.ResourceUtils
import app.diary.decor.AppUtils
import app.log.Analytics
import app.privacy.event.PrivacyAgreedEvent
import app.res.ColorIds
import app.res.LayoutIds
import app.res.StringRes
import app.res.ViewIds
import app.util2.ServiceLocator
import app.res.v2.MvWebNavigator
import app.res.v2.MvWebNavigatorImpl
import org.greenrobot.eventbus.EventBus
import unnamed.VipObtainListener

class PrivacyDialogFragment  : DialogFragment() {

    private lateinit var mReadFullAgreementView: TextView

    private lateinit var mKnownView: TextView

    private lateinit var mExitAppView: TextView

    // Set when the user agreed, so dismissing the dialog does not close the app
    var dismissedByUser = false

    override fun show(manager: FragmentManager, tag: String?) {
        // Logged on every call, before the state check decides whether the dialog is shown.
        Analytics.reporter.logEvent("Click", "VipWindowShow", null)
        // Only show while the fragment manager can still commit
        if (!manager.isDestroyed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    /**
     * If the fragment is detached, only the event is posted and nothing is finished.
     */
    fun exitApp() {
        EventBus.getDefault().post(PrivacyAgreedEvent(false))
        val activity = activity
        if (activity != null) {
            activity.finish()
        }
    }

    /**
     * Makes the dialog window fill the screen with the colour from ColorIds.black_alpha60 as its
     * background. Turning the system dim off leaves that background as the only shading.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                window.attributes.gravity = Gravity.CENTER
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                window.setBackgroundDrawable(ColorDrawable(ResourceUtils.getColor(ColorIds.black_alpha60)))
                window.setDimAmount(0f)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title feature has to be requested before the dialog gets its content view. dialog!!
        // throws if the fragment is not shown as a dialog.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(LayoutIds.dialog_privacy_agreement, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Back presses and outside taps are turned off in onCreateDialog, so this runs only after
        // an explicit dismiss.
        if (!dismissedByUser) {
            exitApp()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tipContentView = this.view!!.findViewById<TextView>(ViewIds.tip_content)

        mReadFullAgreementView = this.view!!.findViewById(ViewIds.text_read_full_agreement)
        mKnownView = this.view!!.findViewById(ViewIds.btn_i_know)
        mExitAppView = this.view!!.findViewById(ViewIds.text_exit_app)

        mKnownView.setOnClickListener {
            onPrivacyAgreeClick()
        }
        mExitAppView.setOnClickListener {
            onExitClick()
        }

        val policyLabel = ResourceUtils.getString(StringRes.privacy_policy_title)
        val serviceLabel = ResourceUtils.getString(StringRes.user_protocol_title)
        // The quoted labels are both the format arguments and the text the links cover, so the
        // span range below depends on their exact lengths.
        val quotedPolicy = "\u300a$policyLabel\u300b"
        val quotedService = "\u300a$serviceLabel\u300b"

        val allAgreement = ResourceUtils.getString(StringRes.read_full_agreement, quotedService, quotedPolicy)
        val linkColor = Color.parseColor("#6d48fb")

        // The result must be spannable, because setSpan is called on it next.
        val highlighted = AppUtils.highlightText(allAgreement, quotedService, linkColor, ServiceLinkClickListener(this, serviceLabel))
        val spannable = highlighted
        // The policy link is the last part of the agreement text
        spannable.setSpan(PrivacyLinkSpan(this, linkColor, policyLabel), allAgreement.length - quotedPolicy.length, allAgreement.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mReadFullAgreementView.text = spannable
        // A transparent highlight leaves no box behind a tapped link. LinkMovementMethod is what
        // delivers taps to the clickable spans.
        mReadFullAgreementView.highlightColor = Color.TRANSPARENT
        mReadFullAgreementView.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Neither outside taps nor back presses close the dialog, so the two buttons are the only
        // way out.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        return dialog
    }

    fun openPage(title: String, url: String) {
        // The cast throws if another MvWebNavigator implementation is registered. context!! throws
        // once the fragment is detached.
        val navigator = ServiceLocator.get(MvWebNavigator::class.java)
        val context = context!!
        context.startActivity((navigator as MvWebNavigatorImpl).buildIntent(context, url, title, ""))
    }

    /**
     * Dispatches by view identity and ignores any other view.
     */
    fun onClickHandler(view: View) {
        when (view) {
            mKnownView -> {
                // Records the agreement, dismisses without exiting and leads on to the VIP tip.
                VipObtainListener(0, this).onClick(view)
                EventBus.getDefault().post(PrivacyAgreedEvent(true))
            }
            mExitAppView -> exitApp()
        }
    }

    private fun onPrivacyAgreeClick() = onClickHandler(mKnownView)

    private fun onExitClick() = onClickHandler(mExitAppView)

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
