/*
 * Builds the intent that opens VideoDetailActivity, copying every extra from a caller-supplied
 * intent onto it.
 */
package app.detail

import android.content.Context
import android.content.Intent
import com.kwai.mv.videodetail.VideoDetailActivity

class DefaultHolder : EditorRouter {
  fun createIntent(context:Context, extras: Intent): Intent {
    return Intent(context, VideoDetailActivity::class.java).putExtras(extras)
  }
}
