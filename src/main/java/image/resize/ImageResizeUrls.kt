/*
 * Appends resize suffixes to image URLs whose text contains any host saved through setResizeHosts
 * in the image_resize preferences.
 */
package image.resize

import android.content.Context
import android.content.SharedPreferences
import app.res.AppContext

object ImageResizeUrls {

    private val mPreferences: SharedPreferences =
        AppContext.get().getSharedPreferences("image_resize", Context.MODE_PRIVATE)

    /**
     * 地址包含已配置的 host 时追加缩放参数
     */
    fun resizeUrl(url: String?, width: Int, height: Int, quality: Int): String? {
        if (url == null) return null
        val match = mPreferences.getStringSet("resizeHosts", emptySet()).any { host ->
            url.contains(host)
        }
        // Example: width 200, height 100, quality 0 gives url + "_resize_w200_h100_q100"; quality
        // outside 1..100 becomes 100, and a zero or negative size returns the url unchanged.
        if (match && width > 0 && height > 0) {
            val q = if (quality > 0 && quality <= 100) {
                quality
            } else {
                100
            }
            return url + "_resize_w" + width + "_h" + height + "_q" + q
        }
        return url
    }

    fun setResizeHosts(hosts: Set<String>) {
        mPreferences.edit().putStringSet("resizeHosts", hosts).apply()
    }

}
