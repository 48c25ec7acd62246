/*
 * Binds the detail page's back button so that a tap closes the hosting activity.
 */
package app.detail.page.widget

import android.widget.ImageView
import app.detail.ViewIds
import app.diary.decor.AppUtils
import app.ui.binding.AdapterBase
import app.videodetail.holder.VideoDetailHolder
import app.videodetail.model.VideoDetailViewModel

class BackButtonItem : AdapterBase<VideoDetailViewModel, VideoDetailHolder>() {
  /**
   * Looked up through AppUtils.lazyView by the back_view id, so the ImageView is resolved when
   * onBind first uses it.
   */
  private val backButtonDelegate by AppUtils.lazyView<ImageView>(this, ViewIds.back_view)

  override fun onBind(model: VideoDetailViewModel, holder: VideoDetailHolder) {
    // Each bind sets a new listener, which replaces the old one and captures the current holder.
    backButtonDelegate.setOnClickListener(CloseClickListener(holder))
  }
}
