/*
 * Resizes the playback texture view so the video fits a 158 by 211 dp box at its own aspect ratio,
 * after the parent play presenter has bound the template.
 */
package app.home.card.view

import app.diary.decor.AppUtils
import app.diary.decor.lazyView
import app.home.ResourceIds
import app.loader.flow.ItemViewHolder
import app.model.MvTemplate
import app.template.favorite.TemplatePlayPresenter

import com.kwai.widget.texture.ReusableTextureView

class PlayTextureCard : TemplatePlayPresenter() {

    private val mTextureView by lazyView<ReusableTextureView>(
        ResourceIds.play_texture_view
    )

    override fun bind(data: MvTemplate, context: ItemViewHolder.ItemContext) {
        super.bind(data, context)

        // 重写texture view布局参数
        mTextureView.run {
            val layoutParams = this.layoutParams
            val videoAspect = data.width / data.height.toFloat()
            val maxWidth = AppUtils.dpToPx(158f)
            val maxHeight = AppUtils.dpToPx(211f)
            val maxAspect = maxWidth / maxHeight.toFloat()

            // For example, a 1080x1920 video has aspect 0.5625, which is below the box's ratio of
            // about 0.75, so height is fixed at 211 dp and width becomes about 118 dp. A 1920x1080
            // video gives 158 dp by about 89 dp instead, and toInt truncates.
            val isVideoWidthTooWide = videoAspect > maxAspect
            if (isVideoWidthTooWide) {
                //宽度确定
                layoutParams.width = maxWidth
                //高度根据视频比例算
                layoutParams.height = (layoutParams.width / videoAspect).toInt()
            } else {
                //高度确定
                layoutParams.height = maxHeight
                //宽度根据视频比例算
                layoutParams.width = (layoutParams.height * videoAspect).toInt()
            }
        }
    }
}
