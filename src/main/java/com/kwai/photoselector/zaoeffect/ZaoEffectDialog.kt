/*
 * Tip dialog that slides up from the bottom. showTip inflates the layout, fills in the title and a
 * content text ending in a tappable privacy-policy link, wires both buttons to ZaoEffectListener,
 * then sizes and anchors the window. Outside taps and cancel are off, so only the buttons or back
 * close it, and cancel or back also finish the owning activity.
 */
package com.kwai.photoselector.zaoeffect

import android.app.Activity
import android.app.Dialog
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import app.zao.ui.PrivacyPolicySpan
import app.res.LayoutIds
import app.res.StringRes
import app.res.StyleRes
import app.res.ViewIds
import app.cache.ResourceUtils
import unnamed.ZaoEffectListener

class ZaoEffectDialog(val activity: Activity) : Dialog(activity) {

    private lateinit var mTitleView: TextView
    private lateinit var mContentView: TextView

    fun showTip(title: String, content: String) {
        // Android requires requestFeature before setContentView below, so calling showTip a second
        // time on the same dialog would fail here.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(LayoutIds.dialog_zao_effect_tip, null, false)
        mTitleView = view.findViewById(ViewIds.tip_title)
        mContentView = view.findViewById(ViewIds.tip_content)
        mTitleView.text = title
        val privacyPolicy = ResourceUtils.getString(StringRes.privacy_policy)
        val ss = SpannableString(content + " \u300a" + privacyPolicy + "\u300b")
        // The span starts one past the content, so it skips the space: for content of length 2 it
        // runs from index 3 to the end, covering both brackets and the policy name.
        ss.setSpan(
                PrivacyPolicySpan(activity),
                content.length + 1,
                ss.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        mContentView.text = ss
        mContentView.movementMethod = LinkMovementMethod.getInstance()
        view.findViewById<Button>(ViewIds.btn_cancel)
                .setOnClickListener(ZaoEffectListener(0, this))
        view.findViewById<Button>(ViewIds.btn_sure)
                .setOnClickListener(ZaoEffectListener(1, this))
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(view)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        val layoutParams = window.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        // This overrides the full height set just above, so the window spans the width but is only
        // as tall as its content, and it sits at the bottom.
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.windowAnimations = StyleRes.Theme_SlideBottom
        layoutParams.gravity = Gravity.BOTTOM
        window.attributes = layoutParams
        window.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onBackPressed() {
        // The dialog is not cancelable, so super does nothing here, and this branch alone closes
        // the dialog and its activity.
        super.onBackPressed()
        if (isShowing) {
            dismiss()
            activity.finish()
        }
    }
}
