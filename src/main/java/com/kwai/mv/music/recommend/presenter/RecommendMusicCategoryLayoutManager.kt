package com.kwai.mv.music.recommend.presenter

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class RecommendMusicCategoryLayoutManager(
    context: Context,
    spanCount: Int) : GridLayoutManager(context,spanCount){

    /**
     * Overrides c() to return false for every instance and span count.
     */
    override fun c(): Boolean = false

}
