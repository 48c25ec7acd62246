package app.profile.avatar.ui

import app.launch.ProjectHolder
import app.log.Analytics
import app.network.response.StringResponse
import app.profile.avatar.event.AvatarChangedEvent
import app.user.UserManager
import org.greenrobot.eventbus.EventBus
import java.io.File
import io.reactivex.functions.Consumer

class UploadSuccessConsumer<T>(private val file: File) : Consumer<T> {
    override fun accept(t: T) {
        val response = t as StringResponse
        Analytics.logEvent("Click", "ProfileReplaceAvatarSuccess", null)
        // Lets AvatarPresenter show the uploaded file, then posts the current user wrapped in
        // ProjectHolder.
        EventBus.getDefault().post(AvatarChangedEvent(file))
        EventBus.getDefault().post(ProjectHolder(UserManager.getInstance().getUser()))
    }
}
