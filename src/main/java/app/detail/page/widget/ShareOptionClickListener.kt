/*
 * Handles a tap on one share-sheet entry, chosen by index. Index 0 calls shareToKwai; indices 1 to
 * 4 call shareToApp with "system", "qq", "weibo" or "wechat". Each branch logs a VideoPreviewShare
 * click with a JSON extra that names the platform, then hands off to the item's shareHandler, then
 * dismisses the menu.
 */
package app.detail.page.widget

import android.view.View
import app.log.Analytics
import org.json.JSONException
import org.json.JSONObject

class ShareOptionClickListener(
  val index: Int,
  val shareItem: ShareItem,
) : View.OnClickListener {

  override fun onClick(v: View) {
    // An index outside 0 to 4 matches no branch, so nothing is logged, shared or dismissed.
    when (index) {
      0 -> {
        val extra = JSONObject()
        // JSONObject.put throws only for a null key or a non-finite number, neither of which
        // occurs with these string pairs.
        try {
          extra.put("platform", "kuaishou")
        } catch (e: JSONException) {
          e.printStackTrace()
        }
        Analytics.reporter.logRawEvent("Click", "VideoPreviewShare", extra.toString())
        // If shareHandler is null, no share starts, but the event has already been logged and the
        // menu still closes.
        shareItem.shareHandler?.shareToKwai(shareItem)
        // shareMenu is assigned in showShareMenu before these listeners are attached, so it is
        // non-null when they fire.
        shareItem.shareMenu!!.dismiss()
      }
      1 -> {
        val extra = JSONObject()
        try {
          extra.put("platform", "system")
        } catch (e: JSONException) {
          e.printStackTrace()
        }
        Analytics.reporter.logRawEvent("Click", "VideoPreviewShare", extra.toString())
        shareItem.shareHandler?.shareToApp("system", shareItem)
        shareItem.shareMenu!!.dismiss()
      }
      2 -> {
        val extra = JSONObject()
        try {
          extra.put("platform", "qq")
        } catch (e: JSONException) {
          e.printStackTrace()
        }
        Analytics.reporter.logRawEvent("Click", "VideoPreviewShare", extra.toString())
        shareItem.shareHandler?.shareToApp("qq", shareItem)
        shareItem.shareMenu!!.dismiss()
      }
      3 -> {
        val extra = JSONObject()
        try {
          extra.put("platform", "weibo")
        } catch (e: JSONException) {
          e.printStackTrace()
        }
        Analytics.reporter.logRawEvent("Click", "VideoPreviewShare", extra.toString())
        shareItem.shareHandler?.shareToApp("weibo", shareItem)
        shareItem.shareMenu!!.dismiss()
      }
      4 -> {
        val extra = JSONObject()
        try {
          extra.put("platform", "wechat")
        } catch (e: JSONException) {
          e.printStackTrace()
        }
        Analytics.reporter.logRawEvent("Click", "VideoPreviewShare", extra.toString())
        shareItem.shareHandler?.shareToApp("wechat", shareItem)
        shareItem.shareMenu!!.dismiss()
      }
    }
  }
}
