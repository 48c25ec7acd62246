/*
 * Clickable text span that opens the privacy policy page through the registered MvWebNavigator,
 * titled with the localized policy string, and draws its text in a fixed color.
 */
package app.zao.ui

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.cache.ResourceUtils
import app.res.StringRes
import app.res.v2.MvWebNavigator
import app.res.v2.MvWebNavigatorImpl
import app.util2.ServiceLocator

class PrivacyPolicySpan(val context: Context) :
    ClickableSpan() {
  override fun onClick(widget: View) {
    (ServiceLocator.getService(MvWebNavigator::class.java) as MvWebNavigatorImpl)
        .open(
            context,
            "https://app.example/page/introduce/index.html",
            ResourceUtils.getString(StringRes.privacy_policy)
        )
  }

  override fun updateDrawState(ds: TextPaint) {
    // The superclass applies link styling first, so the color set afterwards replaces the default
    // link color.
    super.updateDrawState(ds)
    ds.color = Color.parseColor("#5C9BFF")
  }
}
