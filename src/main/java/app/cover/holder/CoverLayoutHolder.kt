package app.cover.holder

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.badge.TagBadgeHolder
import app.diary.decor.AppUtils
import app.home.ResourceIds
import app.model.MvTemplate

class CoverLayoutHolder : TagBadgeHolder<CoverItem?>(false) {
    private val mCoverView: View by AppUtils.bindView(this, ResourceIds.cover_view)

    override fun bind(media: MvTemplate, extra: CoverItem?) {
        super.bind(media, extra)
        val constraintSet = ConstraintSet()
        // The cast throws unless the badge's parent is a ConstraintLayout.
        val cv = mBadgeView.parent as ConstraintLayout
        constraintSet.clone(cv)
        // START and TOP are cleared first so the links below replace those from an earlier bind
        // instead of adding to them.
        constraintSet.clear(mBadgeView.id, ConstraintSet.START)
        constraintSet.clear(mBadgeView.id, ConstraintSet.TOP)
        // This is the cover height at full screen width. For example, width 1080 with 720x1280
        // media gives 1080 * 1280 / 720 = 1920.
        // An item without a size (an operation slot) counts as square, as the feed cards take it.
        val maxCoverHeight = if (media.width <= 0 || media.height <= 0) AppUtils.getRealScreenWidth()
            else AppUtils.getRealScreenWidth() * media.height / media.width
        // Before the container's first layout its height is 0, so the badge is tied to the parent.
        if (maxCoverHeight > cv.height) {  // cover taller than container, badge constrained to parent
            constraintSet.connect(mBadgeView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(mBadgeView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        } else {  // badge constrained to cover view
            constraintSet.connect(mBadgeView.id, ConstraintSet.START, mCoverView.id, ConstraintSet.START)
            constraintSet.connect(mBadgeView.id, ConstraintSet.TOP, mCoverView.id, ConstraintSet.TOP)
        }
        constraintSet.applyTo(cv)
        // Clearing the stored set keeps it from overriding the constraints just applied on later
        // layouts.
        cv.setConstraintSet(null)
    }
}
