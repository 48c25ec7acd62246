/*
 * Holds the loading and effect dialogs for one activity and builds a tip without the network.
 * loadTip prefers the title and content saved in ZaoEffectPrefs and uses the bundled string
 * resources only when either saved value is null or empty.
 */
package app.zao.ui

import android.app.Activity
import app.cache.ResourceUtils
import app.network.response.ApiResponse
import app.res.StringRes
import app.zao.effect.ZaoEffectPrefs
import app.zao.model.ZaoTip
import com.kwai.photoselector.zaoeffect.ZaoEffectDialog
import com.kwai.photoselector.zaoeffect.ZaoLoadingDialog

class TipDialogs(val activity: Activity) {
  val loadingDialog: ZaoLoadingDialog =
      ZaoLoadingDialog(
          activity
      )
  var effectDialog: ZaoEffectDialog =
      ZaoEffectDialog(
          activity
      )

  fun loadTip(): ApiResponse<ZaoTip> {
    val api = ApiResponse<ZaoTip>()
    val cachedTitle = ZaoEffectPrefs.tipLicenseTitle
    val cachedContent = ZaoEffectPrefs.tipLicenseContent
    if (cachedTitle.isNullOrEmpty() || cachedContent.isNullOrEmpty()) {
      val licenseTitle =
          ResourceUtils.getString(StringRes.zao_tip_title)
      val licenseContent =
          ResourceUtils.getString(StringRes.zao_tip_content)
      val zaoTipContentNewLineString =
          "-n"
      // drops the last four characters, then turns "-n" markers into line breaks
      val licenseContentReplaceNewLine = licenseContent.let {
        // Bundled content of four characters or fewer becomes empty; for example ab-ncdWXYZ loses
        // WXYZ and becomes ab, a line break, then cd.
        if (it.length > 4) it.replaceRange(
            it.length - 4, it.length,
            ""
        ).replace(zaoTipContentNewLineString, "\n") else ""
      }
      api.data = ZaoTip(
          licenseTitle, licenseContentReplaceNewLine
      )
    } else {
      api.data = ZaoTip(
          ZaoEffectPrefs.tipLicenseTitle!!,
          ZaoEffectPrefs.tipLicenseContent!!
      )
    }
    return api
  }

}
