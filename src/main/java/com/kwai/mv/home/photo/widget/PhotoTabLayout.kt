/*
 * Tab strip in which every tab, whatever its index, gets text size 20 in the default bold
 * typeface. The layout params passed in are left as they are.
 */
package com.kwai.mv.home.photo.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.LinearLayout
import app.ui.tabstrip.TabTextView
import app.ui.tabstrip.ViewPagerTabStrip

class PhotoTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewPagerTabStrip(context, attrs, defStyleAttr) {

    override fun configureTabView(
        index: Int,
        tabView: TabTextView,
        layoutParams: LinearLayout.LayoutParams
    ) {
        tabView.textSize = 20f
        tabView.typeface = Typeface.DEFAULT_BOLD
    }
}
