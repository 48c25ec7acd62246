package com.kwai.mv.search

import android.os.Bundle
import app.res.AppSettings
import app.res.BaseActivity
import com.kwai.mv.search.presenter.SearchDetailListener
import com.kwai.mv.search.presenter.SearchDetailPresenter
import app.search.list.SearchResultFragment
import com.kwai.mv.search.suggest.SuggestFragment
import app.common.AppUtils

class SearchActivity : BaseActivity() {

    var suggestFragment: SuggestFragment? = null
    var searchResultFragment: SearchResultFragment? = null
    val mPresenter by lazy { SearchDetailPresenter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!AppSettings.isEnabled) setTheme(R.style.FullScreen)
        setContentView(R.layout.activity_search)
        AppUtils.setStatusBarColorDefault(this)

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // After recreation the fragment manager already holds the restored fragments. Reusing them
        // avoids adding a second copy to the same container.
        suggestFragment = supportFragmentManager.findFragmentById(R.id.search_suggest_layout) as SuggestFragment?
        if (suggestFragment == null) {
            suggestFragment = SuggestFragment()
            fragmentTransaction.add(R.id.search_suggest_layout, suggestFragment!!)
        }

        searchResultFragment = supportFragmentManager.findFragmentById(R.id.search_result_layout) as SearchResultFragment?
        if (searchResultFragment == null) {
            searchResultFragment = SearchResultFragment()
            fragmentTransaction.add(R.id.search_result_layout, searchResultFragment as SearchResultFragment)
            // Results start hidden, so only the suggestion list shows until the listener switches
            // them.
            fragmentTransaction.hide(searchResultFragment!!)
        }
        fragmentTransaction.commit()

        // Both fragments are non-null here because each was either found or created above.
        val listener = SearchDetailListener(this, searchResultFragment!!, suggestFragment!!)

        mPresenter.bindView(window.decorView)
        mPresenter.bind(Any(), listener)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.unbind()
    }

    override fun pageName(): String {
        return "SEARCH"
    }
}
