/*
 * Click handler for the tip dialog's buttons: action 0 dismisses a showing dialog and finishes its
 * activity, action 1 only dismisses, and other values do nothing.
 */
package unnamed

import android.view.View
import com.kwai.photoselector.zaoeffect.ZaoEffectDialog

class ZaoEffectListener(val action: Int, private val dialog: ZaoEffectDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            // cancel button
            0 -> {
                if (dialog.isShowing) {
                    dialog.dismiss()
                    dialog.activity.finish()
                }
            }
            // confirm button
            1 -> {
                dialog.dismiss()
            }
        }
    }

}
