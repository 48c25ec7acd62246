/*
 * Puts the received tip's text into the effect dialog, shows it and logs the privacy window event;
 * null data throws before anything is shown.
 */
package app.zao.ui

import app.network.response.ApiResponse
import app.zao.model.ZaoTip
import app.zao.stats.PrivacyStats
import io.reactivex.functions.Consumer

class TipShowConsumer<T>(private val dialogs: TipDialogs) :
    Consumer<ApiResponse<ZaoTip>> {
  override fun accept(it: ApiResponse<ZaoTip>) {
    val tip = it.data!!
    val title = tip.title
    val content = tip.content
    dialogs.effectDialog.showTip(title, content)
    dialogs.effectDialog.show()
    PrivacyStats.PrivacyEvents.trackWindowShown()
  }
}
