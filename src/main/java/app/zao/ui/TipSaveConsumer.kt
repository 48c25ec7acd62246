/*
 * Stores a received tip's title and content in ZaoEffectPrefs, where TipDialogs.loadTip reads them
 * later; null data throws.
 */
package app.zao.ui

import app.network.response.ApiResponse
import app.zao.effect.ZaoEffectPrefs
import app.zao.model.ZaoTip
import io.reactivex.functions.Consumer

object TipSaveConsumer :
    Consumer<ApiResponse<ZaoTip>> {

  override fun accept(t: ApiResponse<ZaoTip>) {
    val it = t.data!!
    ZaoEffectPrefs.tipLicenseTitle = it.title
    ZaoEffectPrefs.tipLicenseContent = it.content
  }
}
