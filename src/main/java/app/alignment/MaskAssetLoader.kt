/*
 * Opens a mask video as an animated sub-asset that spans the whole edit with one
 * identity-transform key frame. It tags the asset with an id built from a time value so a render
 * filter can pick out its frames later.
 */
package app.alignment

import app.mv.edit.MvEditState
import com.kwai.video.editorsdk2.EditorSdk2InternalErrorException
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.kwai.video.editorsdk2.model.nano.EditorSdk2
import java.io.File
import java.io.IOException

class MaskAssetLoader(val config: MvEditState) {

    /**
     * 根据蒙版视频路径创建蒙版 AnimatedSubAsset, 路径为空或打开失败时返回 null
     */
    fun buildMaskAsset(time: Long, path: String?): EditorSdk2.AnimatedSubAsset? {
        if (path.isNullOrEmpty()) {
            return null
        }
        "use mask $path"
        val file = File(path)
        try {
            val maskAsset = EditorSdk2Utils.openAnimatedSubAsset(file.absolutePath)
            // The id must equal the one MaskExternalFilter builds from editConfig.startTime, or
            // the filter never finds this mask's frames.
            maskAsset.externalAssetId = "mask_video_id_$time"
            maskAsset.renderType = 1
            maskAsset.alphaInfo = 1
            // The display range and the key-frame length both use config.duration, so the mask
            // covers the edit from zero to its end.
            maskAsset.displayRange = EditorSdk2Utils.createTimeRange(0.0, config.duration.toDouble())
            val keyFrame = EditorSdk2.SubAssetAnimationKeyFrame()
            keyFrame.assetTransformation = EditorSdk2Utils.createIdentityTransform()
            keyFrame.duration = config.duration.toDouble()
            maskAsset.keyFrames = arrayOf(keyFrame)
            "width=$maskAsset.outputWidth height=$maskAsset.outputHeight range=0-$config.videoTime"
            return maskAsset
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (ie: EditorSdk2InternalErrorException) {
            ie.printStackTrace()
        }

        return null
    }

}
