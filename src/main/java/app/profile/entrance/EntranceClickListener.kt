/*
 * Logs a click event, then starts the activity that the web navigator service builds for the
 * presenter's context with VipState.tips.
 */
package app.profile.entrance

import android.view.View
import app.util2.ServiceLocator
import app.log.Analytics
import app.res.v2.MvWebNavigator
import app.res.v2.MvWebNavigatorImpl
import app.vip.state.VipState

internal class EntranceClickListener(private val presenter: RalriVexPresenter) :
    View.OnClickListener {
    override fun onClick(v: View) {
        Analytics.reporter.logEvent("Click", "EntranceMultiActivity", null)
        // The as cast throws if the registered navigator is not an MvWebNavigatorImpl, and the !!
        // throws when VipState.tips is null.
        presenter.context.startActivity(
            (ServiceLocator.get(MvWebNavigator::class.java) as MvWebNavigatorImpl).buildIntent(
                presenter.context,
                "",
                "",
                VipState.tips!!
            )
        )
    }
}
