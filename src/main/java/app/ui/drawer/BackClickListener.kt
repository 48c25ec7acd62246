/*
 * Finishes the host fragment's activity on tap, and does nothing if the fragment has no activity.
 */
package app.ui.drawer

import android.view.View

class BackClickListener(val holder: ViewModelHolder) : View.OnClickListener {
  override fun onClick(v: View) {
    holder.host.activity?.finish()
  }
}
