/*
 * Rx action that closes the loading dialog held by the given TipDialogs.
 */
package app.zao.ui

import io.reactivex.functions.Action

class DismissLoadingAction(private val dialogs: TipDialogs) : Action {
  override fun run() {
    dialogs.loadingDialog.dismiss()
  }
}
