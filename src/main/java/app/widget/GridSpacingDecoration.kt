package app.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of the template and video grids. Each item gets half of horizontalSpacing on both
 * sides, so neighbours are horizontalSpacing apart and the edges half that; below each item
 * verticalSpacing plus leftBottomRightRadius, above it rightTopRightRadius.
 */
class GridSpacingDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val leftBottomRightRadius: Int,
    private val rightTopRightRadius: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val half = horizontalSpacing / 2
        outRect.set(half, rightTopRightRadius, horizontalSpacing - half, verticalSpacing + leftBottomRightRadius)
    }
}
