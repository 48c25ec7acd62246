/*
 * Binds the delete container on the video detail page and runs the delete-confirmation flow. A tap
 * goes through DeleteClickListener to showDeleteDialog, which builds an AlertDialogFragment with
 * cancel and OK actions. Confirming logs a click event, removes the video's URL from the
 * ProfileNavigatorImpl cache when there is one, and finishes the activity.
 */
package app.detail.page.widget

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import app.detail.ViewIds
import app.diary.decor.AppUtils
import app.dialog.AlertDialogFragment
import app.dialog.DialogDismissCallback
import app.factory.ProfileNavigator
import app.factory.ProfileNavigatorImpl
import app.log.Analytics
import app.res.AppContext
import app.res.StringRes
import app.ui.binding.AdapterBase
import app.util2.ServiceLocator
import app.videodetail.holder.VideoDetailHolder
import app.videodetail.model.VideoDetailViewModel
import java.lang.ref.WeakReference

class DeleteItem : AdapterBase<VideoDetailViewModel, VideoDetailHolder>() {
  private val deleteContainerDelegate: LinearLayout by
  AppUtils.lazyView(this, ViewIds.delete_container)

  override fun onBind(model: VideoDetailViewModel, holder: VideoDetailHolder) {
    deleteContainerDelegate.setOnClickListener(DeleteClickListener(this))
  }

  /**
   * Reuses any dialog already registered under the tag, so repeated taps show at most one dialog
   * at a time.
   */
  fun showDeleteDialog() {
    val params = AlertDialogFragment.AlertParams()
    params.title = context.getString(StringRes.delete_file_remind)
    params.negativeText = context.getString(StringRes.cancel)
    params.negativeListener = null
    params.positiveText = context.getString(StringRes.ok)
    params.positiveListener = View.OnClickListener {
      Analytics.reporter.logRawEvent("Click", "VideoPreviewDelete", "")
      // The model, its video or its URL may be null; then nothing is removed from the cache, but
      // the activity still finishes.
      val videoUrl = model?.video?.videoUrl
      if (videoUrl != null) {
        (ServiceLocator.get(ProfileNavigator::class.java) as ProfileNavigatorImpl).removeFromCache(videoUrl)
      }
      callerContext.activity.finish()
    }
    val alertFragment = AlertDialogFragment()
    alertFragment.params = params
    var fragment: DialogFragment = alertFragment
    val activity = callerContext.activity
    // Checked before the fragment manager is used, so nothing is shown or registered for an
    // activity that is going away.
    if (activity.isFinishing || activity.isDestroyed) return
    fragment = (activity.supportFragmentManager.findFragmentByTag("DeleteItem.deleteDialog")
      ?: fragment) as DialogFragment
    // Shows the dialog only when the found or new fragment is neither added nor showing; otherwise
    // the existing dialog is left as it is.
    if (fragment.dialog?.isShowing != true && !fragment.isAdded) {
      fragment.show(activity.supportFragmentManager, "DeleteItem.deleteDialog")
    }

    // 退出页面的时候 dialog也要消失
    val weakReference = WeakReference(fragment)
    // The weak reference keeps the callback from holding the fragment alive; a new callback is
    // registered on each call that gets this far.
    AppContext.get().registerActivityLifecycleCallbacks(
      DialogDismissCallback(
        activity,
        weakReference
      )
    )
  }
}
