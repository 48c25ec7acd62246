/*
 * Picks the error and empty-state layouts for the album list by AppSettings.isEnabled. When that
 * flag is on, it also fills the empty view's tip text with the upload reminder string.
 */
package app.diary.decor

import android.view.View
import android.widget.TextView
import app.res.AppSettings
import app.res.StringRes
import app.feed.list.BaseListFragment
import app.loader.view.RecyclerStatusHelper
import app.factory.LayoutIds
import app.factory.ViewIds
import app.cache.ResourceUtils

class DiaryAlbumEmptyPresenter(fragment: BaseListFragment<*>) : RecyclerStatusHelper(fragment) {

    override fun getErrorTipLayoutId(): Int {
        // With the flag off, the profile network-error layout replaces the inherited one.
        return if (AppSettings.isEnabled) super.getErrorTipLayoutId() else LayoutIds.layout_profile_network_error
    }

    override fun getEmptyTipLayoutId(): Int {
        return if (AppSettings.isEnabled) LayoutIds.layout_profile_public_empty_tip else LayoutIds.fragment_profile_private_empty
    }

    override fun onEmptyViewInflated(inflatedView: View) {
        if (AppSettings.isEnabled) {
            inflatedView.findViewById<TextView>(ViewIds.empty_tip_text_view).text = ResourceUtils.getString(StringRes.empty_upload_mv_remind)
        }
    }
}
