/*
 * Loading dialog that, on back, also dismisses itself and finishes the activity that owns it.
 */
package com.kwai.photoselector.zaoeffect

import android.app.Activity
import com.braderia.gifshow.dialog.BlockLoadingDialog

class ZaoLoadingDialog (val activity: Activity) : BlockLoadingDialog(activity) {
    override fun onBackPressed() {
        super.onBackPressed()
        dismiss()
        activity.finish()
    }
}
