package app.shared.main.widget

import android.app.Activity
import android.view.View
import com.kwai.mv.widget.MvTitleBar

/**
 * Default start-button action of the title bar: finishes the activity that shows it.
 */
class BackClickListener(val titleBar: MvTitleBar) : View.OnClickListener {
  override fun onClick(v: View) {
    (titleBar.context as? Activity)?.finish()
  }
}
