/*
 * Supplies up to 100 of the newest camera-folder photo paths, with no time cutoff.
 */
package app.ai.imagesource

import app.media.gallery.CameraPhotos

object AllImageSource : ImageSource {

    /**
     * 获取DCIM/Camera目录下的100个文件
     */
    override fun loadImages(): List<String> = CameraPhotos.reader.queryRecentPhotos(0, 100)
}
