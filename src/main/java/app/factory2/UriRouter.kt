package app.factory2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.factory.ProfileNavigator
import app.factory.ProfileNavigatorImpl
import app.home.HomeNavigator
import app.home.HomeNavigatorImpl
import app.res.AppSettings
import app.util2.ServiceLocator
import com.kwai.mv.activity.FeedActivity
import com.kwai.mv.activity.LibraryTabHostActivityV2
import com.kwai.mv.activity.MvEditPreStartActivity
import com.kwai.mv.activity.VideoDetailPreStartActivity

/**
 * Finds the screen for an app link by its path (mvmaster://host/<path>?...). /main opens the home
 * screen, which picks its tab from the link itself; a debug build (AppSettings.isLoaded) sends
 * /library, /feed and /myprofile home as well, a release build to their own screens.
 */
object UriRouter {

    interface Handler {
        fun createIntent(context: Context, uri: Uri): Intent

        /** True when the target is home itself, so home is not stacked below it. */
        fun isStandalone(): Boolean
    }

    private class ActivityHandler(
        private val target: () -> Class<out Activity>,
        private val standalone: Boolean
    ) : Handler {
        override fun createIntent(context: Context, uri: Uri): Intent =
            Intent(context, target()).setData(uri)

        override fun isStandalone() = standalone
    }

    private val home = ActivityHandler({
        (ServiceLocator.get(HomeNavigator::class.java) as HomeNavigatorImpl).homeActivityClass
    }, true)

    private val common: Map<String, Handler> = mapOf(
        "/main" to home,
        "/mvedit" to ActivityHandler({ MvEditPreStartActivity::class.java }, false),
        "/videodetail" to ActivityHandler({ VideoDetailPreStartActivity::class.java }, false)
    )

    private val debug: Map<String, Handler> = common + mapOf(
        "/library" to home,
        "/feed" to home,
        "/myprofile" to home
    )

    private val release: Map<String, Handler> = common + mapOf(
        "/library" to ActivityHandler({ LibraryTabHostActivityV2::class.java }, false),
        "/myprofile" to ActivityHandler({
            (ServiceLocator.get(ProfileNavigator::class.java) as ProfileNavigatorImpl).getActivityClass()
        }, false),
        "/feed" to ActivityHandler({ FeedActivity::class.java }, false)
    )

    /** Exact, case-sensitive path match; null when no screen takes the path. */
    fun findHandler(uri: Uri): Handler? = (if (AppSettings.isLoaded) debug else release)[uri.path]
}
