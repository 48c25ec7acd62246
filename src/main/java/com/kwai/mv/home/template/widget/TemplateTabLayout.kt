/*
 * Tab strip for template tabs that tracks which tab is selected and styles each tab. setCurrentTab
 * clears the selected state of the old tab, sets it on the new one, then calls the base class.
 * configureTabView sets padding, a text size of 14, a medium font family, a height of 32dp, and a
 * background that depends on whether the matching entry in TemplateTabManager.templateTabs has a
 * LIMIT_FREE badge. The padding values are computed once in the companion object and shared by
 * every instance.
 */
package com.kwai.mv.home.template.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.LinearLayout
import app.cache.ResourceUtils
import app.diary.decor.AppUtils
import app.ui.tabstrip.TabTextView
import app.ui.tabstrip.ViewPagerTabStrip
import app.home.DrawableRes
import app.res.StringRes
import app.mv.foryou.BadgeType
import app.home.template.tab2.TemplateTabManager

class TemplateTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewPagerTabStrip(context, attrs, defStyleAttr) {

    override fun setCurrentTab(position: Int) {
        // Deselect the previously selected tab, if any, before selecting the new one
        val prevTab = currentTab
        // A currentTab of -1 means no tab is selected yet, so there is nothing to clear on the
        // first call.
        if (prevTab != -1) {
            setTabSelected(prevTab, false)
        }
        setTabSelected(position, true)
        // The base class is called last, so currentTab still holds the old index while it is
        // cleared.
        super.setCurrentTab(position)
    }

    /**
     * Expects every child of tabContainer to be a TabTextView; any other view type makes the cast
     * throw.
     */
    private fun setTabSelected(index: Int, selected: Boolean) {
        (tabContainer.getChildAt(index) as TabTextView).isSelected = selected
    }

    override fun configureTabView(
        index: Int,
        tabView: TabTextView,
        layoutParams: LinearLayout.LayoutParams
    ) {
        val horizontalPadding = PADDING_HORIZONTAL
        val verticalPadding = PADDING_VERTICAL
        tabView.setPadding(
            horizontalPadding,
            verticalPadding,
            horizontalPadding,
            verticalPadding
        )
        // getOrNull handles an index with no template entry: for example, index 3 with two
        // templates gives null, the comparison is false, and the tab gets the normal background.
        val isLimitFree = TemplateTabManager
            .templateTabs.getOrNull(index)?.badge == BadgeType.LIMIT_FREE
        val bg = if (isLimitFree) {
            ResourceUtils.getDrawable(DrawableRes.template_tab_text_bg)
        } else {
            ResourceUtils.getDrawable(DrawableRes.template_tab_text_bg_normal)
        }
        tabView.background = bg
        tabView.textSize = 14f
        // The font family name comes from a string resource and is used with the NORMAL style.
        tabView.typeface = Typeface.create(
            ResourceUtils.getString(StringRes.font_family_medium),
            Typeface.NORMAL
        )
        layoutParams.height = AppUtils.dpToPx(32f)
    }

    companion object {
        /**
         * Converted from dp to pixels once, when the companion object is first used.
         */
        val PADDING_HORIZONTAL: Int = AppUtils.dpToPx(16f)
        val PADDING_VERTICAL: Int = AppUtils.dpToPx(6f)
    }
}
