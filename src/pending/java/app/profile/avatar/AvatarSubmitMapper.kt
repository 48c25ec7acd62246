package app.profile.avatar

import app.model.UserInfo
import app.api.service.ApiServices
import y.a.t.d

class AvatarSubmitMapper(val userInfo: UserInfo) : d<Any, Any> {
    override fun a(url: Any): Any {
        // The input must be a String URL; any other type throws ClassCastException.
        return ApiServices.masterApiService2.updateUser(userInfo.name, url as String)
            .b(AvatarSaveConsumer(this, url))
    }
}
