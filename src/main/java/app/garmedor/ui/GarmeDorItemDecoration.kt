/*
 * Spaces list items vertically in pixels: 15 above and 15 below each item, so neighbours sit 30
 * apart. The first item has no top gap and the last has 30 below it.
 */
package app.garmedor.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GarmeDorItemDecoration:RecyclerView.ItemDecoration() {
    override fun getItemOffsets(rect: Rect, view: View, recyclerView: RecyclerView, state: RecyclerView.State) {
        val itemPosition: Int = recyclerView.getChildAdapterPosition(view)
        if (itemPosition == 0) {
            rect.top = 0
        } else {
            rect.top = 15
        }
        if (itemPosition == recyclerView.adapter!!.itemCount - 1) {
            rect.bottom = 30
        } else {
            rect.bottom = 15
        }
    }
}
