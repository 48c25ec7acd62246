/*
 * Rx error mapper that answers any failure with the tip TipDialogs.loadTip builds from saved or
 * bundled text.
 */
package app.zao.ui

import app.network.response.ApiResponse
import app.zao.model.ZaoTip

@Suppress("SpellCheckingInspection", "UNCHECKED_CAST")
class FallbackTipMapper<T, R>(private val source: TipDialogs) :
    io.reactivex.functions.Function<Throwable, ApiResponse<ZaoTip>> {
  override fun apply(t: Throwable): ApiResponse<ZaoTip> = source.loadTip()
}
