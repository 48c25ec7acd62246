package app.settings.about

import android.content.Context
import android.widget.TextView
import app.diary.decor.AppUtils
import app.res.drawable.ViewIds
import app.ui.binding.AdapterBase

class PrivacyPolicyItem : AdapterBase<Any, AboutUsRef>() {
    private val mPrivacyTextView: TextView by AppUtils.lazyView(this, ViewIds.tv_privacy_policy)

    override fun onBind(item: Any, holder: AboutUsRef) {
        // A new listener is set on every bind. It holds this item rather than the bound data, and
        // reads the item's context when clicked.
        mPrivacyTextView.setOnClickListener(PrivacyPolicyClickListener(this))
    }

    companion object {
        /** Gives the click listener access to the item's context. */
        @JvmStatic
        fun contextOf(item: PrivacyPolicyItem): Context = item.context
    }
}
