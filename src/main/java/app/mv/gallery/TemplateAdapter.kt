/*
 * Adapter that reports 10000 times its real item count and maps each position back by modulo, so
 * the gallery scrolls as an endless loop.
 */
package app.mv.gallery

import android.view.View
import android.view.ViewGroup
import app.diary.decor.AppUtils
import app.feed.exposure.ExposureOptions
import app.gallery.item.TemplateItemPresenter
import app.home.LayoutIds
import app.loader.flow.BaseItemAdapter
import app.loader.flow.ItemPresenter
import app.model.MvTemplate

class TemplateAdapter : BaseItemAdapter<MvTemplate>(), ExposureOptions {
  override fun getItemCount(): Int {
    // Example: 5 templates give 50000 positions, and an empty list gives 0, so no position is
    // requested then.
    return super.getItemCount() * 10000
  }

  override fun createView(parent: ViewGroup, viewType: Int): View {
    return AppUtils.inflateView(parent, LayoutIds.item_gallery_mv_template)
  }

  override fun createPresenter(position: Int): ItemPresenter<MvTemplate> {
    return TemplateItemPresenter()
  }

  fun getRealPosition(position: Int): Int {
    return position % super.getItemCount()
  }

  override fun getItem(position: Int): MvTemplate {
    // Position 50003 with 5 templates reads template 3; this requires at least one real item.
    return super.getItem(position % super.getItemCount()) as MvTemplate
  }
}
