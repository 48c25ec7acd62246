/*
 * Status helper for the gallery that shows a buffering view while refreshing and hides it once
 * content is shown.
 */
package app.mv.gallery

import android.view.View
import app.home.ResourceIds
import app.loader.view.RecyclerStatusHelper

class GalleryLoadingHolder(val fragment2: GalleryFragment) :
  RecyclerStatusHelper(fragment2) {
  /**
   * Looked up at construction, so the fragment's view must already exist when this helper is
   * created.
   */
  protected val mLoadingView: View = fragment2.view!!
    .findViewById(
      ResourceIds.play_buffer_view
    )

  override fun getEmptyTipLayoutId(): Int = 0

  override fun getErrorTipLayoutId(): Int = 0

  override fun setRefreshing(refreshing: Boolean) {
    // Starting a refresh only shows the buffering view; ending one is left to the base class and
    // showContent.
    if (refreshing) {
      mLoadingView.visibility = View.VISIBLE
    } else {
      super.setRefreshing(refreshing)
    }
  }

  override fun showContent() {
    super.showContent()
    mLoadingView.visibility = View.INVISIBLE
  }
}
