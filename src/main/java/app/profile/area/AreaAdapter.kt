/*
 * Renders one area per list row. createView inflates the item layout, and bindView fills it from
 * an AreaModel and attaches a click listener that reports the area's id to the optional
 * AreaSelectListener.
 */
package app.profile.area

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.res.LayoutIds
import app.res.ViewIds
import app.ui.list.CellRenderer
import app.ui.list.ItemHolder
import com.braderia.gifshow.bean.AreaModel

class AreaAdapter(val listener: AreaSelectListener?) : CellRenderer<Any>() {
    override fun createView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_area, parent, false)
    }

    override fun bindView(holder: ItemHolder, element: Any) {
        // Elements are typed Any, so every element passed in must be an AreaModel for this cast to
        // succeed.
        val area = element as AreaModel
        val nameView = holder.getView(ViewIds.tv_name) as TextView
        val arrowView = holder.getView(ViewIds.iv_arrow) as ImageView

        nameView.setText(area.name)
        // The arrow shows only when the area has children; for example, three children show it,
        // while an empty or null list hides it.
        arrowView.visibility = if (area.childList != null && area?.childList!!.size > 0) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener(AreaClickListener(this, area))
    }

    interface AreaSelectListener {
        fun onAreaSelected(id: Long)
    }
}
