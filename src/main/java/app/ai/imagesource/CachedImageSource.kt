/*
 * Merges the saved export history into one flat list of paths, so images from the recorded exports
 * can be offered again as an image source.
 */
package app.ai.imagesource

import app.ai.prefs.AiPrefs
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object CachedImageSource : ImageSource {

    /**
     * 获取最近3次导出记录里保存的图片路径
     */
    override fun loadImages(): List<String> {
        val imagePaths = mutableListOf<String>()
        try {
            val json = AiPrefs.exportImages
            // Each inner list is appended in its stored order. A null parse result adds nothing,
            // and malformed JSON is caught below, so the caller gets an empty or partial list
            // instead of an exception.
            Gson().fromJson<List<List<String>>>(json, object : TypeToken<List<List<String>>>() {}.type)?.forEach {
                imagePaths.addAll(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return imagePaths
    }
}
