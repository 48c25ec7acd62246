package com.kwai.mv.music.recommend.presenter

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class RecommendMusicCategoryLayoutManager(
    context: Context,
    spanCount: Int) : GridLayoutManager(context,spanCount){

    /**
     * The grid never scrolls vertically itself, whatever the span count.
     */
    override fun canScrollVertically(): Boolean = false

}
