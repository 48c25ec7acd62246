/*
 * Makes the drawer's "me" text view visible on bind; it sets no text and no listener.
 */
package app.ui.drawer

import android.view.View
import android.widget.TextView
import app.diary.decor.AppUtils
import app.factory.ViewIds
import app.model.UserInfo
import app.ui.binding.AdapterBase

class MeItem : AdapterBase<UserInfo, ViewModelHolder>(){
  private val meView: TextView by AppUtils.lazyView(this, ViewIds.me_view)

  override fun onBind() {
    meView.visibility = View.VISIBLE
  }
}
