/*
 * Registers itself with the activity on bind. When a screen started with request code 10011
 * returns RESULT_OK, it passes that data on as this activity's own result and finishes the
 * activity. A cancelled or other-coded result is ignored.
 */
package a.a.a.music.recommend.presenter

import a.a.a.music.recommend.model.MusicCallerContext
import android.app.Activity
import android.content.Intent
import app.ui.binding.AdapterBase
import app.res.ActivityResultListener

class ActivityResultPresenter : AdapterBase<Any, MusicCallerContext>(), ActivityResultListener {

	override fun onBind(item: Any, ctx: MusicCallerContext) {
		ctx.activity.addActivityResultListener(this)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		if (requestCode == 10011 && resultCode == Activity.RESULT_OK) {
			callerContext?.activity?.apply {
				setResult(Activity.RESULT_OK, data)
				finish()
			}
		}
	}
}
