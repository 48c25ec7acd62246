/*
 * Click listener that finishes the activity held by the given VideoDetailHolder.
 */
package app.detail.page.widget

import android.view.View
import app.videodetail.holder.VideoDetailHolder

class CloseClickListener(val presenter: VideoDetailHolder) : View.OnClickListener {
  override fun onClick(v: View) {
    presenter.activity.finish()
  }
}
