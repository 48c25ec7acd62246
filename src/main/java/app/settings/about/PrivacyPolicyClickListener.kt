/*
 * Opens the privacy-policy page on click. It takes the item's context, asks the located
 * MvWebNavigator, cast to MvWebNavigatorImpl, for an intent with the page URL and localized title,
 * and starts it. It then logs a PrivacyPolicy click event.
 */
package app.settings.about

import android.view.View
import app.cache.ResourceUtils
import app.log.Analytics
import app.res.drawable.StringResources
import app.res.v2.MvWebNavigator
import app.res.v2.MvWebNavigatorImpl
import app.util2.ServiceLocator

class PrivacyPolicyClickListener(private val item: PrivacyPolicyItem) : View.OnClickListener {

    override fun onClick(v: View?) {
        val context = PrivacyPolicyItem.contextOf(item)
        context.startActivity((ServiceLocator.get(MvWebNavigator::class.java) as MvWebNavigatorImpl).buildIntent(context, "https://app.example/page/introduce/index.html", ResourceUtils.getString(StringResources.privacy_policy), ""))
        // Logged after startActivity returns; if starting throws, no event is logged.
        Analytics.reporter.logEvent("Click", "PrivacyPolicy", null)
    }
}
