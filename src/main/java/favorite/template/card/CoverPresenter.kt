/*
 * Sizes and loads the cover image of a favorite template card. Each bind fits the cover to half a
 * list column, keeps the template's aspect ratio, then loads the image through Glide with a center
 * crop, top-rounded corners and a placeholder.
 */
package favorite.template.card

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import com.studio.app.ImageStyle
import app.diary.decor.lazyValue
import app.diary.decor.AppUtils.getScreenWidth
import app.diary.decor.lazyView
import app.favorite.ViewIds
import app.favorite.list.FavoriteListFragment
import image.resize.ThumbnailSize
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder
import app.model.MvTemplate
import app.feed.exposure.ExposureTracker
import app.feed.exposure.ItemLoadListener
import com.bumptech.glide.Glide
import app.common.AppUtils
import android.view.ViewGroup
import android.widget.ImageView

class CoverPresenter : ItemPresenter<MvTemplate>() {
  private val mCoverView: ImageView by lazyView(ViewIds.cover_view)
  /**
   * Built once on first use, so the caller context must be set by the first onBind or the !!
   * throws; later binds reuse this listener for the new item.
   */
  private val mRequestListener by lazyValue {
    ItemLoadListener<MvTemplate>(callerContext!!.getExtra<ExposureTracker<MvTemplate>>(666))
  }

  override fun onBind(any: MvTemplate, callerContext: ItemViewHolder.ItemContext) {
    with(mCoverView.parent as ViewGroup) {
      val params = mCoverView.layoutParams
      // Example: a 1080 px screen with item spacing 20 gives coverWidth (1080 - 40) / 2 = 520;
      // parent padding of 10 per side leaves 500.
      params.width = coverWidth - paddingStart - paddingEnd
      if (any.width > 0 && any.height > 0) {
        // Multiplies before dividing in integers: a 720x1280 template at width 500 gets 500 * 1280
        // / 720 = 888. A zero or negative size gives a square.
        params.height = params.width * any.height / any.width
      } else {
        params.height = params.width
      }
      mCoverView.layoutParams = params
    }

    val placeholder = ImageStyle.getPlaceHolder(activity)
    mRequestListener.bindItem(any)
    with(Glide.with(context).asDrawable()
        .transform(CenterCrop(), RoundedCornersTransformation(ImageStyle.getCornerRadius(), 0, RoundedCornersTransformation.CornerType.TOP))
        .placeholder(placeholder)
        .error(placeholder)) {
      listener(mRequestListener)
      AppUtils.loadScaledImage(this, any, ThumbnailSize.MIDDLE)
      into(mCoverView)
    }
  }

  companion object {
    private val coverWidth = (getScreenWidth() -
        FavoriteListFragment.itemSpacing * 2) / 2
  }
}
