package app.words.item

import android.view.ViewGroup
import android.widget.ImageView
import app.diary.decor.AppUtils
import app.diary.decor.lazyView
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder
import app.provider.R
import app.garmedor.model.WordModel
import com.bumptech.glide.Glide
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * Same flow as the top variant, but only the left corners are rounded.
 */
class LeftWordBackgroundHolder : ItemPresenter<WordModel?>() {
    private val mWordBackgroundImageView: ImageView by lazyView(R.id.iv_words_bg)

    override fun onBind(elements: WordModel?, itemContext: ItemViewHolder.ItemContext?) {
        val model = elements as WordModel

        Glide.with(context).asDrawable()
            .listener(LeftWordBackgroundListener(this, model))
            .transform(
                RoundedCornersTransformation(
                    8,
                    0,
                    RoundedCornersTransformation.CornerType.LEFT
                )
            )
            .load(model.imageUrl())
            .placeholder(R.color.no_pic_showed_color)
            .error(R.color.no_pic_showed_color)
            .dontAnimate()
            .into(mWordBackgroundImageView)
    }

    companion object {
        /**
         * The model's width and height choose the branch, while the loaded image supplies the
         * ratio. Models taller than wide leave the params untouched.
         */
        fun updateSize(holder: LeftWordBackgroundHolder, model: WordModel, imageWidth: Int, imageHeight: Int) {
            val view: ImageView = holder.mWordBackgroundImageView
            val layoutParams: ViewGroup.LayoutParams = view.layoutParams
            if (model.width > model.height) {
                layoutParams.width = AppUtils.dpToPx(100f)
                // Width is fixed at 100dp and height follows the image ratio. For example, a
                // 400x200 image gives 100dp / 2.0 = 50dp.
                layoutParams.height = (AppUtils.dpToPx(100f) / (imageWidth.toFloat() / imageHeight)).toInt()
            } else if (model.width == model.height) {
                // Square models get a 100dp box whatever the image's own ratio.
                layoutParams.width = AppUtils.dpToPx(100f)
                layoutParams.height = AppUtils.dpToPx(100f)
            }
        }
    }
}
