/*
 * Lets the current user replace their avatar. onBind shows the replace view only for that user and
 * registers a result listener with the activity, a tap opens a single-item picker, and
 * handleSelection uploads the chosen file. The upload chain maps the response to a URL, drops
 * empty ones, submits the URL for the user, and hands success to UploadSuccessConsumer on the main
 * thread, while a blocking dialog stays up until the chain ends.
 */
package app.profile.avatar.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.api.service.ApiServices
import app.diary.decor.AppUtils
import app.factory.ViewIds
import app.log.Analytics
import app.model.UserInfo
import app.mv.launch.MvLauncher
import app.zao.model.MvMediaInfo
import app.network.error.ErrorReporter
import app.network.retrofit.SchedulerProvider
import app.profile.avatar.AvatarSubmitMapper
import app.profile.avatar.DismissDialogRunnable
import app.profile.avatar.NonEmptyStringFilter
import app.profile.avatar.UploadUrlMapper
import app.ui.binding.AdapterBase
import app.user.UserManager
import com.braderia.gifshow.dialog.BlockLoadingDialog
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ReplacePresenter : AdapterBase<UserInfo, AvatarHost>() {
    private val replaceView: TextView by AppUtils.lazyView(this, ViewIds.replace_view)
    private var listenedActivity: Any? = null

    override fun onBind(data: UserInfo, host: AvatarHost) {
        // INVISIBLE rather than GONE keeps the view's layout space when the profile belongs to
        // another user.
        replaceView.visibility = if (UserManager.getInstance().isCurrentUser(data)) View.VISIBLE else View.INVISIBLE
        replaceView.setOnClickListener(ReplaceClickListener(this))
        // A listener is added once per activity, and it forwards picker results.
        if (listenedActivity !== host.activity) {
            host.activity.addActivityResultListener(AvatarResultListener(this))
            listenedActivity = host.activity
        }
    }

    @SuppressLint("CheckResult")
    fun launchPicker() {
        Analytics.reporter.logEvent("Click", "ProfileReplaceAvatar", null)

        val mediaInfo = MvMediaInfo()
        // The single item passed to the picker carries a width and height of 1024.
        mediaInfo.width = 1024
        mediaInfo.height = 1024
        val selectedItems = arrayListOf(mediaInfo)

        // request code 51 is matched in AvatarResultListener
        MvLauncher.startSelectForResult(
                callerContext!!.activity,
                51,
                selectedItems,
                0,
                true,
                null,
                null
        )
    }

    fun handleSelection(data: Intent?) {
        val select = data!!.getParcelableArrayListExtra<MvMediaInfo>("key_select_items")
        // Only the first picked item is used, and an empty list leaves the file null so the method
        // returns early.
        val selectResult = if (select.isEmpty()) null else select[0]
        var file: File? = null

        selectResult?.uri?.also {
            file = File(it.path)
            // A path that no longer exists on disk is treated as no selection.
            if (!file!!.exists()) file = null
        }

        if (file == null) return

        val loadingDialog = BlockLoadingDialog(callerContext!!.activity)
        loadingDialog.show()

        val fileName = file!!.name
        val bodyFileName = MultipartBody.Part.createFormData("avatar", fileName, RequestBody.create(MediaType.parse("image/*"), file))
        val user = UserManager.getInstance().getUser()

        ApiServices.uploadApiService
                .uploadHeadImage(arrayListOf(bodyFileName))
                .map(UploadUrlMapper)
                .filter(NonEmptyStringFilter)
                .flatMap(AvatarSubmitMapper(user), false, Integer.MAX_VALUE)
                .observeOn(SchedulerProvider.mainScheduler)
                .doFinally(DismissDialogRunnable(loadingDialog))
                .subscribe(UploadSuccessConsumer(file!!), ErrorReporter())
    }
}
