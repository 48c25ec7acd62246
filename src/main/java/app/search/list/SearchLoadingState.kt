/*
 * Loading state for the search list. On the first refresh it inflates a loading view and keeps it
 * for reuse. Each refresh passes that view to wrapViewInTips on the container, and showContent
 * passes it to unwrapViewFromTips.
 */
package app.search.list

import android.view.View
import app.common.AppUtils as TipsUtils
import app.diary.decor.AppUtils
import app.loader.view.DelegatingViewState
import app.res.drawable2.SearchLayoutIds

class SearchLoadingState(private val container: View) : DelegatingViewState() {

    private var loadingView: View? = null

    /**
     * Calls with false do nothing; hiding happens only in showContent.
     */
    override fun setRefreshing(refreshing: Boolean) {
        if (refreshing) {
            if (loadingView == null) {
                loadingView = AppUtils.inflateLayout(container.context, SearchLayoutIds.layout_search_loading)
            }
            TipsUtils.wrapViewInTips(container, loadingView)
        }
    }

    override fun showContent() {
        // Before any refresh there is no loading view, so this does nothing.
        if (loadingView != null) {
            TipsUtils.unwrapViewFromTips(container, loadingView)
        }
    }
}
