/*
 * Passes each ticket-request error to TicketManager; a non-Throwable input throws
 * ClassCastException.
 */
package app.network.error

import app.template.upload.TicketManager

object ErrorLogConsumer : io.reactivex.functions.Consumer<Any> {

    override fun accept(t: Any) {
        TicketManager.getInstance().handleTicketError(t as Throwable)
    }

}
