/*
 * Forwards a successful picker result to the ReplacePresenter's handleSelection and ignores
 * cancelled results and results with other request codes.
 */
package app.profile.avatar.ui

import android.app.Activity
import android.content.Intent
import app.res.ActivityResultListener

class AvatarResultListener(private val owner: ReplacePresenter) : ActivityResultListener {
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 51 is the request code used by ReplacePresenter.launchPicker
        if (resultCode != Activity.RESULT_OK || requestCode != 51) return
        owner.handleSelection(data)
    }
}
