package com.kwai.mv.search.presenter

import app.search.SearchPresenter
import app.search.list.SearchResultFragment
import com.kwai.mv.search.SearchActivity
import com.kwai.mv.search.suggest.SuggestFragment
import com.kwai.widget.SearchLayout

/**
 * Switches the search page between its two areas: a search shows the results for its keyword,
 * clearing the query shows the suggestion area again, and back closes the page.
 */
class SearchDetailListener(
    val activity: SearchActivity,
    val resultFragment: SearchResultFragment,
    val suggestFragment: SuggestFragment
) : SearchLayout.OnSearchListener {

    override fun onBackClicked() {
        activity.finish()
    }

    override fun onSearch(query: String) {
        (resultFragment.dataLoader as SearchPresenter).keyword = query
        activity.supportFragmentManager.beginTransaction()
            .hide(suggestFragment)
            .show(resultFragment)
            .commit()
        resultFragment.triggerRefresh()
    }

    override fun onClear() {
        activity.supportFragmentManager.beginTransaction()
            .hide(resultFragment)
            .show(suggestFragment)
            .commit()
    }
}
