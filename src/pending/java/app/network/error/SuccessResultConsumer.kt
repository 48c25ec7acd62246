package app.network.error

import app.network.response.ApiResponse
import app.template.upload.TicketManager
import passport.LoginTicket

object SuccessResultConsumer: io.reactivex.functions.Consumer<Any> {

    override fun accept(result: Any?) {
        // A null result throws NullPointerException; any value that is not an ApiResponse throws
        // ClassCastException.
        TicketManager.getInstance().handleTicketResult((result as ApiResponse<LoginTicket>?)!!)
    }

}
