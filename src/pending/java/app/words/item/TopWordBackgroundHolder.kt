package app.words.item

import android.view.ViewGroup
import android.widget.ImageView
import app.diary.decor.lazyView
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder
import app.provider.R
import app.garmedor.model.WordModel
import com.bumptech.glide.Glide
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * Binds the word's background image with only the top corners rounded, radius 8 and margin 0.
 */
class TopWordBackgroundHolder : ItemPresenter<WordModel?>() {
    private val mWordBackgroundImageView: ImageView by lazyView(R.id.iv_words_bg)

    override fun onBind(elements: WordModel?, itemContext: ItemViewHolder.ItemContext?) {
        val model = elements as WordModel

        // The listener resizes the view once the image arrives.
        Glide.with(context).asDrawable()
            .listener(TopWordBackgroundListener(this))
            .transform(
                RoundedCornersTransformation(
                    8,
                    0,
                    RoundedCornersTransformation.CornerType.TOP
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
         * Changes the existing layout params in place to the given pixel size. The new size takes
         * effect on the view's next layout pass.
         */
        fun updateSize(holder: TopWordBackgroundHolder, width: Int, height: Int) {
            val view: ImageView = holder.mWordBackgroundImageView
            val layoutParams: ViewGroup.LayoutParams = view.layoutParams
            layoutParams.width = width
            layoutParams.height = height
        }
    }
}
