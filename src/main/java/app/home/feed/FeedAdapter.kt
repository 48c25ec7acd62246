/*
 * Feeds the vertical list of recommended tags, one row per tag, with each row hosting a nested
 * fragment of that tag's templates. The adapter makes an empty container with a fresh view id for
 * the fragment. Each binder owns one fragment, records the bound tag, and hands it to the fragment
 * and its data source before reloading.
 */
package app.home.feed

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.mv.foryou.RecommendTag
import app.home.feed.item.TagItemFragment
import app.home.feed.item.TagItemSource
import app.loader.flow.BaseItemAdapter
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder
import app.push.core.PushUtils

class FeedAdapter : BaseItemAdapter<RecommendTag>() {

    override fun createView(parent: ViewGroup?, viewType: Int): View {
        return FrameLayout(parent!!.context).also {
            it.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The generated id is the container the tag fragment is added into, so each row needs
            // a distinct one.
            it.id = View.generateViewId()
            if (PushUtils.isRtlLayout()) {
                it.layoutDirection = View.LAYOUT_DIRECTION_RTL
            }
        }
    }

    override fun createPresenter(viewType: Int): ItemPresenter<RecommendTag> {
        return FeedBinder()
    }

    class FeedBinder : ItemPresenter<RecommendTag>() {

        val tagFragment = TagItemFragment()
        var fragmentAdded = false
        var attached = false
        var item: RecommendTag? = null

        override fun bind(item: RecommendTag, context: ItemViewHolder.ItemContext) {
            this.item = item
            // Stops a second attach listener from being added when the binder is bound again.
            if (!attached) {
                attached = true
                context.recyclerView.addOnChildAttachStateChangeListener(AttachListener(this, context))
            }
            with(tagFragment) {
                recommendTag = item
                position = remainingCount
                (dataLoader as? TagItemSource)?.item = item
                loadData()
            }
        }
    }

}
