package app.profile.avatar

import com.braderia.gifshow.dialog.BlockLoadingDialog
import io.reactivex.functions.Action

/**
 * Keeps the dialog so that run() can dismiss it later.
 */
class DismissDialogRunnable(private val dialog: BlockLoadingDialog) : Action {

    override fun run() {
        dialog.dismiss()
    }
}
