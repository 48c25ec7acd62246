package app.search.list

import android.view.View
import app.common.TipsUtils
import app.diary.decor.AppUtils
import app.loader.view.ViewState
import app.res.drawable2.SearchLayoutIds

class SearchLoadingState(private val container: View) : ViewState {

    private var loadingView: View? = null

    /**
     * A false value does nothing here; the view is unwrapped only in showContent.
     */
    override fun setRefreshing(refreshing: Boolean) {
        if (refreshing) {
            // Inflated on the first refresh and reused for every later one.
            if (loadingView == null) {
                loadingView = AppUtils.inflateLayout(container.context, SearchLayoutIds.layout_search_loading)
            }
            TipsUtils.wrapViewInTips(container, loadingView)
        }
    }

    override fun showContent() {
        // Nothing to unwrap if no refresh ever inflated the view.
        if (loadingView != null) {
            TipsUtils.unwrapViewFromTips(container, loadingView)
        }
    }
}
