/*
 * Shows the drawer back button and wires it to BackClickListener, which finishes the host
 * fragment's activity.
 */
package app.ui.drawer

import android.view.View
import app.diary.decor.AppUtils
import app.factory.ViewIds
import app.model.UserInfo
import app.ui.binding.AdapterBase
import com.kwai.mv.widget.StateImageView

class BackItem : AdapterBase<UserInfo, ViewModelHolder>(){
  private val backView: StateImageView by AppUtils.lazyView(this, ViewIds.back_view)

  override fun onBind(model: UserInfo, holder: ViewModelHolder) {
    backView.visibility = View.VISIBLE
    // Each bind attaches a new listener that holds the current holder.
    backView.setOnClickListener(BackClickListener(holder))
  }
}
