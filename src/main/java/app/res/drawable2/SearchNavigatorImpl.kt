/*
 * SearchNavigator implementation that starts SearchActivity from the given context with an
 * explicit intent.
 */
package app.res.drawable2

import android.content.Context
import android.content.Intent
import com.kwai.mv.search.SearchActivity

class SearchNavigatorImpl : SearchNavigator {

    fun openSearch(context: Context) {
        context.startActivity(Intent(context, SearchActivity::class.java))
    }
}
