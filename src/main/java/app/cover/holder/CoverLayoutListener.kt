package app.cover.holder

import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.model.MvTemplate

class CoverLayoutListener(val holder: CoverViewHolder, val media: MvTemplate) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val context = holder.mCoverView.viewTreeObserver
        // Removed first so the relayout caused below does not run this listener again.
        context.removeOnGlobalLayoutListener(this)
        // 封面的父布局是ConstraintLayout，通过ConstraintSet来设置封面的宽高
        val container = holder.mCoverView.parent as ConstraintLayout
        //宽度铺满，上下居中
        val constraintSet = ConstraintSet()
        constraintSet.clone(container)
        // Clears every cover constraint so old ones cannot combine with the new ones.
        constraintSet.clear(holder.mCoverView.id) //清除给定id的所有约束
        constraintSet.constrainWidth(holder.mCoverView.id, ConstraintLayout.LayoutParams.MATCH_PARENT)
        // This uses the same ratio scaling as the badge check in CoverLayoutHolder.
        // An item without a size (an operation slot) is shown square, as the feed cards show it.
        val coverHeight = if (media.width <= 0 || media.height <= 0) CoverViewHolder.screenWidth
            else CoverViewHolder.screenWidth * media.height / media.width
        val coverId = holder.mCoverView.id
        constraintSet.connect(
            coverId, ConstraintSet.TOP, ConstraintSet.PARENT_ID,
            ConstraintSet.TOP, 0
        )
        constraintSet.connect(
            coverId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM, 0
        )
        // With top and bottom both tied to the parent, a bias of 0.5 centres the cover vertically,
        // even when it is taller.
        constraintSet.setVerticalBias(coverId, 0.5f)
        constraintSet.constrainHeight(holder.mCoverView.id, coverHeight)
        constraintSet.applyTo(container)
        container.setConstraintSet(null)
    }
}
