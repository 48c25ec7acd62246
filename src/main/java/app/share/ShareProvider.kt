/*
 * Contract for a lazily located service that builds a share Intent from a filter count, a tag flag
 * and user info, or returns null.
 */
package app.share

import android.content.Context
import android.content.Intent
import app.model.UserInfo
import app.util2.LazyService

interface ShareProvider : LazyService {
  fun createIntent(context: Context, filterCount:Int, hasSmallTag:Boolean, videoInfo: UserInfo): Intent?
}
