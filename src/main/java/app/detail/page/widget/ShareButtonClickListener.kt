/*
 * Click listener that forwards each tap to ShareItem.showShareMenu.
 */
package app.detail.page.widget

import android.view.View

class ShareButtonClickListener(val presenter: ShareItem) : View.OnClickListener {
  override fun onClick(v: View) {
    presenter.showShareMenu()
  }
}
