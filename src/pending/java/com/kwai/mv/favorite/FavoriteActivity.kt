package com.kwai.mv.favorite

import android.os.Bundle
import app.common.AppUtils
import app.mv.core.SingleFragmentActivity
import app.favorite.FavoriteLayouts
import app.favorite.ViewIds
import app.favorite.list.FavoriteListFragment

/**
 * Hosts one FavoriteListFragment inside favorite_container of the activity_favorite layout,
 * reported under the page name "FAVORITE".
 */
class FavoriteActivity : SingleFragmentActivity() {
    override fun createFragment(): FavoriteListFragment = FavoriteListFragment()

    override fun getLayoutId(): Int = FavoriteLayouts.activity_favorite

    override fun getContainerId(): Int = ViewIds.favorite_container

    override fun getPageName(): String = "FAVORITE"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.setStatusBarColorDefault(this)
    }
}
