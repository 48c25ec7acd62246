/*
 * Turns an uploaded avatar url into a user-update request for the held user, updating the local
 * account on each response.
 */
package app.profile.avatar

import app.model.UserInfo
import app.api.service.ApiServices
import io.reactivex.Observable
import io.reactivex.functions.Function

class AvatarSubmitMapper(val userInfo: UserInfo) : Function<String, Observable<Any>> {
    override fun apply(url: String): Observable<Any> {
        return ApiServices.masterApiService.updateUser(userInfo.name, url)
            .doOnNext(AvatarSaveConsumer(this, url)) as Observable<Any>
    }
}
