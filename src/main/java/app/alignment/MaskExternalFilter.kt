/*
 * Draws a mask sub-asset frame over each video frame inside an external render filter, with the
 * edit state's tag as the blend mode and its alignment as placement. The texture drawer is created
 * in init and released in releaseFilter; before init it stays null and nothing is drawn. For each
 * frame the mask is scaled to cover the video while keeping its aspect ratio, and a GL viewport is
 * set to that rectangle. Blending is then set for the mode, and the drawer paints the mask texture
 * before the request goes on to the base class.
 */
package app.alignment

import android.opengl.GLES20
import app.mv.edit.MvEditState
import a.a.a.a.mask.model.MaskAlign
import com.kwai.video.editorsdk2.ExternalFilterInitParams
import com.kwai.video.editorsdk2.ExternalFilterReleaseParams
import com.kwai.video.editorsdk2.ExternalFilterRequest
import com.kwai.video.editorsdk2.ExternalFilterRequestListenerV2
import com.kwai.video.editorsdk2.ExternalFilterResult
import org.wysaid.common.TextureDrawer

class MaskExternalFilter(val editConfig: MvEditState) :
    ExternalFilterRequestListenerV2() {
    var maskRenderer: TextureDrawer? = null

    override fun init(params: ExternalFilterInitParams) {
        super.init(params)
        maskRenderer = TextureDrawer.create()
    }

    override fun filterOriginalFrame(request: ExternalFilterRequest): ExternalFilterResult {
        val videoFrameData = request.frameData

        val videoFrame = videoFrameData[0]

        val animatedSubAssetData = request.animatedSubAssetData
        val maskType = editConfig.tag
        val maskPath = editConfig.sourcePath
        if (!maskType.isNullOrEmpty() && !maskPath.isNullOrEmpty()) {
            val externalAssetId = "mask_video_id_${editConfig.startTime}"
            // If no sub-asset frame has the matching id this frame, the mask is skipped and the
            // request passes on unchanged.
            val maskFrame = animatedSubAssetData.firstOrNull {
                it.externalAssetId == externalAssetId
            } ?: return super.filterOriginalFrame(request)
            var maskAlign = editConfig.alignment ?: MaskAlign.CENTER
            val videoRatio = videoFrame.textureWidth * 1f / videoFrame.textureHeight
            val maskRatio = maskFrame.textureWidth * 1f / maskFrame.textureHeight
            var viewportW: Int
            var viewportH: Int
            // This is a cover fit: the axis whose ratio wins is filled exactly and the other
            // overflows. Example: a 1080x1920 video (0.5625) with a 720x720 mask (1.0) takes the
            // else branch, giving a 1920x1920 viewport; centered, viewportX = (1080 - 1920) / 2 =
            // -420.
            if (videoRatio > maskRatio) {
                // video too width. -> fill with width
                viewportW = videoFrame.textureWidth
                viewportH = (viewportW / maskRatio).toInt()
                if (maskAlign == MaskAlign.LEFT || maskAlign == MaskAlign.RIGHT) {
                    // can't left/right
                    maskAlign = MaskAlign.CENTER
                }
            } else {
                // video too high. -> fill with height
                viewportH = videoFrame.textureHeight
                viewportW = (viewportH * maskRatio).toInt()
                if (maskAlign == MaskAlign.TOP || maskAlign == MaskAlign.BOTTOM) {
                    // can't top/bottom
                    maskAlign = MaskAlign.CENTER
                }
            }

            // LEFT and TOP keep the origin at 0; only CENTER, RIGHT and BOTTOM shift the viewport.
            var viewportX = 0
            var viewportY = 0
            when (maskAlign) {
                MaskAlign.LEFT -> {
                    // left
                }
                MaskAlign.TOP -> {
                    // top
                }
                MaskAlign.CENTER -> {
                    viewportX = (videoFrame.textureWidth - viewportW) / 2
                    viewportY = (videoFrame.textureHeight - viewportH) / 2
                }
                MaskAlign.RIGHT -> {
                    viewportX = videoFrame.textureWidth - viewportW
                }
                MaskAlign.BOTTOM -> {
                    viewportY = videoFrame.textureHeight - viewportH
                }
            }

            GLES20.glViewport(viewportX, viewportY, viewportW, viewportH)
            GLES20.glEnable(GLES20.GL_BLEND)
            // Tags other than "multiply" and "screen" fall back to premultiplied source-over for
            // color.
            when (maskType) {
                "multiply" -> {
                    GLES20.glBlendFuncSeparate(
                        GLES20.GL_DST_COLOR,
                        GLES20.GL_ONE_MINUS_SRC_ALPHA,
                        GLES20.GL_DST_ALPHA,
                        GLES20.GL_ONE
                    )
                }
                "screen" -> {
                    GLES20.glBlendFuncSeparate(
                        GLES20.GL_ONE,
                        GLES20.GL_ONE_MINUS_SRC_COLOR,
                        GLES20.GL_ONE,
                        GLES20.GL_ONE_MINUS_SRC_ALPHA
                    )
                }
                else -> {
                    GLES20.glBlendFuncSeparate(
                        GLES20.GL_ONE,
                        GLES20.GL_ONE_MINUS_SRC_ALPHA,
                        GLES20.GL_ONE,
                        GLES20.GL_ONE
                    )
                }
            }
            maskRenderer?.drawTexture(maskFrame.texture)
            // Blending is turned off again so later drawing in the same GL context is not blended.
            GLES20.glDisable(GLES20.GL_BLEND)
        }

        return super.filterOriginalFrame(request)
    }

    override fun releaseFilter(params: ExternalFilterReleaseParams) {
        super.releaseFilter(params)
        maskRenderer?.release()
    }

}
