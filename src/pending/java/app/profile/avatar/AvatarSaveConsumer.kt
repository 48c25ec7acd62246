package app.profile.avatar

import app.network.response.StringResponse
import app.user.UserManager
import io.reactivex.functions.Consumer

class AvatarSaveConsumer(private val flow: AvatarSubmitMapper, val url: String) : Consumer<StringResponse> {

    override fun accept(response: StringResponse) {
        // The response body is ignored; the current name is kept and only the URL changes.
        UserManager.getInstance().updateAccount(flow.userInfo.name, url)
    }
}
