/*
 * Binding connects the search bar to the SearchDetailListener given as caller context, opens the
 * keyboard and subscribes to the default EventBus, and detaching unsubscribes. A keyword event
 * arrives on the main thread. If its keyword is non-empty, it closes the keyboard and runs the
 * same onSearch that a typed search runs.
 */
package com.kwai.mv.search.presenter

import app.res.drawable2.ViewIds
import app.search.event.SearchKeywordEvent
import app.ui.binding.AdapterBase
import com.kwai.widget.SearchLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hands the search bar's actions to the listener and searches a tapped search tag's keyword.
 */
class SearchDetailPresenter : AdapterBase<Any, SearchDetailListener>() {

    private val searchLayout: SearchLayout by lazy { findViewById<SearchLayout>(ViewIds.search_layout) }

    override fun onBind(model: Any, callerContext: SearchDetailListener) {
        searchLayout.addSearchListener(callerContext)
        searchLayout.showKeyboard()
        // A rebind would otherwise register the same subscriber twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetach() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SearchKeywordEvent) {
        if (event.keyword.isEmpty()) {
            return
        }
        searchLayout.hideKeyboard()
        callerContext?.onSearch(event.keyword)
    }
}
