/*
 * Click listener that forwards each tap to DeleteItem.showDeleteDialog.
 */
package app.detail.page.widget

import android.view.View

class DeleteClickListener(val presenter: DeleteItem) : View.OnClickListener {
  override fun onClick(v: View) {
    presenter.showDeleteDialog()
  }
}
