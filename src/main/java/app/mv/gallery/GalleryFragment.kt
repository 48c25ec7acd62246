/*
 * Shows templates in a horizontal carousel that snaps to the centre, with an adapter that repeats
 * the list so scrolling seems endless. The repository obtained in onAttach feeds
 * TemplateDataSource. After each load, onStateChanged either lets the app-link listener insert a
 * pending template or scrolls to the first template the repository reports as unshown. Selecting
 * the centred item records its id and rebinds the cover overlay to it, while scale and scroll
 * callbacks go out on the default EventBus. The overlay and the link listener are set up in
 * onViewCreated and released in onDestroyView.
 */
package app.mv.gallery

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.cache.ResourceUtils
import app.cover.holder.CoverAdapter
import app.cover.holder.CoverItem
import app.diary.decor.AppUtils
import app.feed.exposure.ExposureTrackers
import app.feed.exposure.ShowEventReporter
import app.feed.list.BaseListFragment
import app.gallery.scroll.ScaledSnapHelper
import app.home.Dimen
import app.home.LayoutIds
import app.home2.TemplateAppLinkManager
import app.loader.flow.BaseItemAdapter
import app.loader.pager.PagingController
import app.loader.view.ViewState
import app.model.MvTemplate
import app.mv.feed.MvTemplateRepository
import app.res.BaseActivity
import app.cover.model.ViewWithFlag
import app.cover.model.ViewWithRatio
import com.kwai.mv.home.gallery.GalleryLayoutManager
import org.greenrobot.eventbus.EventBus

class GalleryFragment : BaseListFragment<MvTemplate>() {
  companion object {
    /**
     * Read once, when the companion is first loaded; scrollToPosition uses it to centre an item.
     */
    val itemWidth =
      ResourceUtils.getDimension(Dimen.item_template_width)
  }

  private lateinit var mViewModel: MvTemplateRepository
  private var adapterHelper: CoverItem? = null
  private var loadingHelper: CoverAdapter? = null
  /**
   * Sends app-link scroll requests to this fragment's scrollToPosition; attached in onViewCreated
   * and detached in onDestroyView.
   */
  private val pageListener = object : TemplateAppLinkManager("/main") {
    override fun scrollToPosition(position: Int) {
      this@GalleryFragment.scrollToPosition(position)
    }
  }

  override fun createStatusView(): ViewState {
    return GalleryLoadingHolder(this)
  }

  override fun getLayoutId(): Int {
    return LayoutIds.fragment_template_gallery
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Set here because createDataLoader hands it to TemplateDataSource; reading the lateinit
    // before this throws. Scoped to the fragment, so it outlives recreated views.
    mViewModel =
      ViewModelProvider(this).get(MvTemplateRepository::class.java)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    loadingHelper?.unbind()
    // Cleared so the next onViewCreated builds a new overlay bound to the new view.
    loadingHelper = null
    pageListener.detach()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    if (loadingHelper == null) {
      val adapter = CoverAdapter()
      loadingHelper = adapter.apply { bindView(view) }
    }

    adapterHelper = CoverItem(activity as BaseActivity, this)
    ExposureTrackers.attachToFragment(
      this,
      ShowEventReporter(
        6, -2, "", ""
      ),
      false
    )

    // 居中平滑移动
    val snapHelper =
      ScaledSnapHelper()
    snapHelper.attachToRecyclerView(recyclerView)
    snapHelper.maxFlingVelocity = 7500
    snapHelper.durationScale = 1.5f
    snapHelper.distanceScale = 0.5f

    (recyclerView.layoutManager as GalleryLayoutManager).also {
      // The centred template is the one shown last (a later load of the list comes back to it)
      // and gets the gallery's player overlay, which plays it.
      it.setItemSelectedListener(object : GalleryLayoutManager.ItemSelectedListener {
        override fun onItemSelected(position: Int) {
          // position is the inflated adapter position; TemplateAdapter.getItem reduces it modulo
          // the real count.
          val template = dataProvider.getItem(position)
          mViewModel.lastShownId = template.templateId
          loadingHelper?.unbind()
          // adapterHelper is assigned above before this listener is registered, so the non-null
          // assertion holds.
          loadingHelper?.bind(template, adapterHelper!!)
        }
      })
      it.setItemScaleListener(GalleryScrollListener())
    }

    pageListener.attach(this)
  }

  override fun createDataProvider(): BaseItemAdapter<MvTemplate> {
    return TemplateAdapter()
  }

  override fun createLayoutManager(): RecyclerView.LayoutManager {
    return GalleryLayoutManager(
      context, RecyclerView.HORIZONTAL,
      false
    )
  }

  override fun createDataLoader(): PagingController<*, MvTemplate> {
    return TemplateDataSource(mViewModel)
  }

  override fun onStateChanged(isRefresh: Boolean, noMore: Boolean) {
    super.onStateChanged(isRefresh, noMore)

    // 如果有待插入
    if (isRefresh && pageListener.tryInsertPending()) {
      return
    }

    // 滚动到下一个未展示过的
    val nextPos =
      mViewModel.findNextUnshownIndex(dataLoader.items)
    scrollToPosition(nextPos)
  }

  fun scrollToPosition(dataPosition: Int) {
    // Example: screen 1080 and itemWidth 600 give an offset of 240, which centres the item. The
    // target is half the inflated count plus dataPosition: with 5 templates the count is 50000,
    // and 25000 + 2 = 25002 maps back to template 2 because 25002 mod 5 = 2. Starting mid-range
    // leaves room to scroll both ways.
    val center = ((AppUtils.getScreenWidth() - itemWidth) / 2).toInt()
    (recyclerView.layoutManager as GalleryLayoutManager)
      .scrollToPositionWithOffset(dataProvider.itemCount / 2 + dataPosition, center)
  }

  override fun updateItems(isRefresh: Boolean) {
    // Replaces the whole list and redraws everything, in line with shouldDiff returning false.
    dataProvider.setItems(dataLoader.items)
    dataProvider.notifyDataSetChanged()
  }

  override fun useDefaultPlugins(): Boolean {
    return false
  }

  override fun shouldDiff(): Boolean {
    return false
  }

  /**
   * Turns layout-manager callbacks into EventBus posts: the flag is false on select and true on
   * unselect, and scroll posts carry the ratio.
   */
  class GalleryScrollListener : GalleryLayoutManager.ItemScaleListener {
    override fun onItemSelected(view: View) {
      EventBus.getDefault()
        .post(ViewWithFlag(view, false))
    }

    override fun onItemUnselected(view: View) {
      EventBus.getDefault()
        .post(ViewWithFlag(view, true))
    }

    override fun onItemScrolled(view: View, ratio: Float) {
      EventBus.getDefault()
        .post(ViewWithRatio(view, ratio))
    }
  }
}
