/*
 * Assembles the video detail page from four child binders that share one VideoDetailViewModel and
 * VideoDetailHolder: the back button, the presenter, the delete action and the share action.
 */
package app.detail.page

import app.detail.page.widget.BackButtonItem
import app.detail.page.widget.DeleteItem
import app.detail.page.widget.ShareItem
import app.log.PageSource
import app.ui.binding.AdapterBase
import app.videodetail.holder.VideoDetailHolder
import app.videodetail.model.VideoDetailViewModel
import app.videodetail.presenter.VideoDetailPresenter

class VideoDetailAdapter(pageSource: PageSource) : AdapterBase<VideoDetailViewModel, VideoDetailHolder>() {
  /**
   * Every child is added at index 0, so each call is given the same position as the ones before
   * it.
   */
  init {
    add(0, BackButtonItem())
    add(0, VideoDetailPresenter())
    add(0, DeleteItem())
    add(0, ShareItem())
  }
}
