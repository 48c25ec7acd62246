package app.network.error

import app.api.ApiException
import app.api.service.ApiServices
import app.user.UserManager

object TokenRefreshMapper: io.reactivex.functions.Function<Any, Any> {

    override fun apply(throwable: Any): Any {
        // 100501: the ticket has to be fetched again before retrying
        return if (throwable is ApiException && throwable.code == 100501) {
            with(ApiServices.masterApiService) {
                with(UserManager.InstanceHolder.instance) {
                    // Reads the current user's token and id when the error arrives; both
                    // success and failure are passed to TicketManager.
                    getAuthTicket(
                        user.cachedToken,
                        user.userId
                    )
                        .doOnNext(SuccessResultConsumer)
                        .doOnError(ErrorLogConsumer)
                }
            }
        } else {
            // any other error ends the retry and is passed on
            io.reactivex.Observable.error<Any>(throwable as Throwable)
        }
    }

}
