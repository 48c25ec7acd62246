/*
 * Gives other code two entry points into favorites: starting the favorites activity from any
 * context, and getting the fragment class for the favorites tab.
 */
package app.favorite

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.favorite.list.FavoriteTabFragment
import com.kwai.mv.favorite.FavoriteActivity

class FavoriteRouterImpl : FavoriteRouter {
    fun openFavorites(context: Context) {
        context.startActivity(Intent(context, FavoriteActivity::class.java))
    }

    fun getFavoriteFragmentClass(): Class<out Fragment> {
        return FavoriteTabFragment::class.java
    }
}
