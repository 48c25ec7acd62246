package app.res.v2

import android.content.Context
import android.content.Intent
import com.kwai.mv.webview.MvWebActivity

/**
 * Implementation of [MvWebNavigator].
 * Opens pages using [MvWebActivity].
 */
class MvWebNavigatorImpl : MvWebNavigator {

    fun open(context: Context, url: String, displayName: String) {
        // Passes an empty source; use buildIntent directly when a source must be set.
        context.startActivity(buildIntent(context, url, displayName, ""))
    }

    /**
     * Build an intent that launches [MvWebActivity].
     */
    fun buildIntent(
        context: Context,
        url: String,
        displayName: String,
        source: String
    ): Intent {
        // All intent contents come from MvWebActivity.createIntent; the source names the page.
        return MvWebActivity.createIntent(context, source, displayName, url)
    }
}
