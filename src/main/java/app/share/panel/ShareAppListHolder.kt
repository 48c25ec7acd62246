/*
 * Shows share targets in a four-column grid. bindViews installs the spacing decoration, the layout
 * manager and a ShareAdapter once. bind stores the ShareInfo and the dialog config in the
 * adapter's savedStates, then replaces the adapter's items. The new items are the named platforms
 * that match a known platform type and pass the installed filter, after which the whole list is
 * refreshed.
 */
package app.share.panel

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.diary.decor.AppUtils
import app.factory3.ShareInfo
import app.factory3.ViewIds
import app.share.adapter.ShareAdapter
import app.ui.binding.AdapterBase
import app.widget.StaggeredSpacingDecoration

/**
 * Share app list holder.
 */
class ShareAppListHolder : AdapterBase<Any?, Any?>() {

    /**
     * Recycler view.
     */
    private val recyclerView: RecyclerView by AppUtils.bindView(this, ViewIds.recycler_view)

    /**
     * Bind views.
     */
    override fun bindViews() {
        recyclerView.addItemDecoration(
            StaggeredSpacingDecoration(0, 0, 0, ITEM_SPACING)
        )
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        recyclerView.adapter = ShareAdapter()
    }

    /**
     * Bind data to UI.
     *
     * @param item adapter item
     * @param state view model
     */
    override fun bind(item: Any?, state: Any?) {
        // The casts assume item is a ShareInfo and state is a ShareItemState; other types throw
        // ClassCastException. A null platforms list throws at the !! below.
        val info = item as ShareInfo
        val viewModel = state as ShareItemState
        val share = recyclerView.adapter as? ShareAdapter ?: return

        share.savedStates.put(666, info)
        share.savedStates.put(667, viewModel.config)
        share.setItems(
            info.platforms!!
                .asSequence()
                .map(ShareTypeLookup)
                .filter(EnabledShareFilter)
                .toMutableList()
        )
        share.notifyDataSetChanged()
    }

    /**
     * Companion object.
     */
    companion object {
        /**
         * Item spacing in pixels.
         */
        val ITEM_SPACING = AppUtils.dpToPx(25f)
    }
}
