package app.profile.avatar

import app.model.UserInfo
import app.api.service.ApiServices
import io.reactivex.Observable
import io.reactivex.functions.Function

class AvatarSubmitMapper(val userInfo: UserInfo) : Function<String, Observable<Any>> {
    override fun apply(url: String): Observable<Any> {
        // The input must be a String URL; any other type throws ClassCastException.
        return ApiServices.masterApiService.updateUser(userInfo.name, url as String)
            .doOnNext(AvatarSaveConsumer(this, url)) as Observable<Any>
    }
}
