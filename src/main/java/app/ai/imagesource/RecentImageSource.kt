/*
 * Supplies up to 100 camera-folder photo paths taken within the last two days.
 */
package app.ai.imagesource

import app.media.gallery.CameraPhotos
import java.util.Calendar

object RecentImageSource : ImageSource {

    /**
     * 获取最近2天内DCIM/Camera目录下的100个文件
     */
    override fun loadImages(): List<String> {
        val calendar = Calendar.getInstance()
        // Subtracting two days from now gives the cutoff in milliseconds. queryRecentPhotos keeps
        // only photos whose datetaken is strictly later.
        calendar.add(Calendar.DAY_OF_YEAR, -2)
        val time = calendar.timeInMillis

        return CameraPhotos.reader.queryRecentPhotos(time, 100)
    }
}
