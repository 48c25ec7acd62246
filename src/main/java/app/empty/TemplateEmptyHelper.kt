/*
 * Customises the empty state of a list fragment: once the empty view is inflated, its tip TextView
 * is set to the template-empty message.
 */
package app.empty

import android.view.View
import android.widget.TextView
import app.feed.list.BaseListFragment
import app.loader.view.RecyclerStatusHelper
import app.resource.drawable.ResourceIds
import app.resource.drawable.StringRes

class TemplateEmptyHelper(fragment: BaseListFragment<*>) : RecyclerStatusHelper(fragment) {

  override fun onEmptyViewInflated(emptyView: View) {
    val tip = emptyView.findViewById<TextView>(ResourceIds.empty_tip_view)
    tip.setText(StringRes.template_empty_tip)
  }
}
