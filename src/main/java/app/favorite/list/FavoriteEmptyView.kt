/*
 * Status helper for the favorites list. Once the empty view is inflated, it replaces the tip text
 * with the favorites-specific message.
 */
package app.favorite.list

import android.view.View
import android.widget.TextView
import app.feed.list.BaseListFragment
import app.loader.view.RecyclerStatusHelper
import app.resource.drawable.ResourceIds
import app.resource.drawable.StringRes

class FavoriteEmptyView(fragment: BaseListFragment<*>) :
    RecyclerStatusHelper(fragment) {
    override fun onEmptyViewInflated(emptyView: View) {
        val textView = emptyView.findViewById<TextView>(ResourceIds.empty_tip_view)
        textView.setText(StringRes.favorite_template_empty_tip)
    }

}
