package app.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of the template and video grids. Each item gets half of horizontalSpacing on both
 * sides, so neighbours are horizontalSpacing apart and the edges half that; below each item
 * verticalSpacing plus bottomOffset, above it topOffset.
 */
class GridSpacingDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val bottomOffset: Int,
    private val topOffset: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val half = horizontalSpacing / 2
        outRect.set(half, topOffset, horizontalSpacing - half, verticalSpacing + bottomOffset)
    }
}
