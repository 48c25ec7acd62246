/*
 * Builds the MvData for the use button of a library template, filling category, tag and export
 * source from the fragment held in callerContext.
 */
package app.template.favorite

import app.badge.UseButtonHolder
import app.home.feed.item.TagItemFragment
import app.home.template.tab.TemplateTabFragment
import app.loader.flow.ItemViewHolder
import app.mv.model.MvData

class LibraryPlayerParamsFactory :
    UseButtonHolder<ItemViewHolder.ItemContext>() {

    override fun getUseConfig(): MvData {
        val mvData = MvData()
        mvData.exportFrom = "Library"
        val catalogFragment = callerContext!!.model
        // TagItemFragment gives -1, TemplateTabFragment gives its key_tab_id argument, and any
        // other fragment gives 0.
        val catalogId = if (catalogFragment is TagItemFragment) {
            -1L
        } else if (catalogFragment is TemplateTabFragment<*>) {
            catalogFragment.arguments!!.getLong("key_tab_id")
        } else {
            0L
        }
        mvData.libraryCategoryId = catalogId
        val tagFragment = callerContext!!.model
        // Falls back to -1 when the fragment is not a TagItemFragment or any step of
        // recommendTag?.category?.id is null.
        mvData.tagId = (if (tagFragment is TagItemFragment) {
            tagFragment.recommendTag?.category?.id?.toLong()
        } else {
            null
        }) ?: -1L

        val nameFragment = callerContext!!.model
        mvData.tagName = if (nameFragment is TagItemFragment) {
            nameFragment.recommendTag?.category?.name
        } else {
            null
        }

        val fragment = callerContext!!.model
        // Empty string when the activity, its intent, the data URI or the bizId parameter is
        // missing.
        mvData.exportSource = fragment.activity?.intent?.data?.getQueryParameter("bizId") ?: ""
        return mvData
    }
}
