/*
 * Handles the save tap by reading and trimming the nickname. A name that is non-empty and at most
 * 20 characters long shows a blocking loading dialog and submits the profile through the view
 * model. On success it updates the account manager, posts the user on the EventBus, copies the
 * view model's fields into the activity's UserInfo, sets the result and finishes. On failure it
 * shows a network error toast, and the dialog is dismissed in both cases. Invalid names do
 * nothing.
 */
package app.profile.edit

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.launch.ProjectHolder
import app.log.Analytics
import app.v1.profile.Gender
import app.v1.profile.UserProfile
import app.factory.StringResources
import app.diary.decor.AppUtils
import app.user.UserManager
import com.kwai.mv.profile.edit.ProfileEditActivity
import com.braderia.gifshow.dialog.BlockLoadingDialog
import org.greenrobot.eventbus.EventBus

class SaveClickListener(private val activity: ProfileEditActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        var name = ""
        try {
            // Any exception, such as a missing input view, leaves the name empty so nothing is
            // submitted.
            name = ProfileEditActivity.nicknameInputView(activity)!!.text.toString().trim { it <= ' ' }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!TextUtils.isEmpty(name)) {
            val length = name.length
            ProfileEditActivity.nicknameMaxLength()
            if (length <= 20) {
                activity.loadingDialog = BlockLoadingDialog(activity)
                activity.loadingDialog!!.show()
                // An empty avatar url falls back to the current account avatar, so an unchanged
                // avatar is resubmitted rather than sent empty.
                if (TextUtils.isEmpty(activity.avatarUrl))
                    activity.avatarUrl = UserManager.getInstance().user.avatar
                val submittedName = name
                (activity.viewModel as ProfileEditViewModel).updateProfile(submittedName, activity.avatarUrl).subscribe({
                    UserManager.getInstance().updateAccount(submittedName, activity.avatarUrl)
                    EventBus.getDefault().post(ProjectHolder(UserManager.getInstance().user))
                    activity.userInfo.name = name
                    activity.userInfo.avatar = activity.avatarUrl
                    activity.userInfo.attr = UserProfile().run {
                        // The stored gender code indexes Gender.values(), so code 3 needs at least
                        // four enum constants.
                        sex = Gender.values()[(activity.viewModel as ProfileEditViewModel).gender.value ?: 0]
                        birthday = (activity.viewModel as ProfileEditViewModel).birthday.value
                        description = (activity.viewModel as ProfileEditViewModel).bio.value
                        locationId = (activity.viewModel as ProfileEditViewModel).area.value?.id ?: 0L
                        locationName = (activity.viewModel as ProfileEditViewModel).area.value?.name
                        this
                    }
                    val intent = Intent().apply {
                        putExtra("userinfo", activity.userInfo)
                    }
                    // The caller reads the updated user from the "userinfo" extra.
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                    Analytics.logClick("ProfileEditReplaceAvatarSuccess", null)
                    activity.loadingDialog?.dismiss()
                }, {
                    AppUtils.showToastById(StringResources.network_error_remind)
                    activity.loadingDialog?.dismiss()
                })
            }
        }
    }
}
