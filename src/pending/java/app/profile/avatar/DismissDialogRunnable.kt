package app.profile.avatar

import com.braderia.gifshow.dialog.BlockLoadingDialog
import y.a.t.a_2

/**
 * Keeps the dialog so that run() can dismiss it later.
 */
class DismissDialogRunnable(private val dialog: BlockLoadingDialog) : a_2 {

    override fun run() {
        dialog.dismiss()
    }
}
