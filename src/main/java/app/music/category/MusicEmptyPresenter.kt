/*
 * Customises the empty and error states of a music list. When the empty view is inflated, its icon
 * and tip text are replaced with the no-music image and message. Error tips use the music-specific
 * layout.
 */
package app.music.category

import app.loader.view.RecyclerStatusHelper
import app.feed.list.BaseListFragment
import app.music.page.DrawableRes
import app.music.page.LayoutRes
import app.music.page.StringResources
import app.music.page.ViewIds
import android.view.View
import android.widget.ImageView
import android.widget.TextView

class MusicEmptyPresenter(fragment: BaseListFragment<*>) : RecyclerStatusHelper(fragment) {
    override fun onEmptyViewInflated(emptyView: View) {
        val emptyImageView: ImageView = emptyView.findViewById(ViewIds.empty_icon_view)
        emptyImageView.setImageResource(DrawableRes.img_empty_content_no_music)

        val emptyTipView: TextView = emptyView.findViewById(ViewIds.empty_tip_view)
        emptyTipView.setText(StringResources.no_music_found)
    }

    override fun getErrorTipLayoutId() = LayoutRes.layout_music_error_tip
}
