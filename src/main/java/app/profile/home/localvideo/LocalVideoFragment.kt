/*
 * Shows the locally saved videos as a two-column staggered grid with pull-to-refresh.
 * LocalVideoLoader supplies the data, LocalVideoAdapter renders it and LocalVideoEmptyHolder shows
 * the empty and error states. A MediaStore observer and ToggleState events keep the list current.
 * Both registrations start in onCreate and end in onDestroy, so they follow the fragment rather
 * than its view.
 */
package app.profile.home.localvideo

import android.database.ContentObserver
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.cache.ResourceUtils
import app.diary.decor.AppUtils
import app.factory.ColorIds
import app.factory.LayoutIds
import app.feed.exposure.ExposureTrackers
import app.feed.list.BaseListFragment
import app.model.VideoModel
import app.profile.home.report.VideoShowReporter
import app.profile.photos.state.ToggleState
import app.widget.GridSpacingDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LocalVideoFragment : BaseListFragment<VideoModel>() {

    companion object {
        /**
         * Converted once, when the companion object is first used.
         */
        private val itemSpacing = AppUtils.dpToPx(4.0f)
    }

    /**
     * Any change to the observed MediaStore video collection reloads the whole list.
     */
    private val mediaObserver = object : ContentObserver(null) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            triggerRefresh()
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds.fragment_base_recycler_view_with_swipe_refresh
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
            // Gap strategy 0 (GAP_HANDLING_NONE) stops the manager from moving items to fill gaps
            // between columns.
            setGapStrategy(0)
        }
    }

    override fun createStatusView(): LocalVideoEmptyHolder = LocalVideoEmptyHolder(this)

    override fun createDataProvider(): LocalVideoAdapter = LocalVideoAdapter()

    override fun createDataLoader(): LocalVideoLoader = LocalVideoLoader()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // notifyForDescendants is false, so changes reported only on individual items under the
        // collection URI do not reach this observer.
        context?.contentResolver?.registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, false, mediaObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        context?.contentResolver?.unregisterContentObserver(mediaObserver)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ToggleState) {
        if (event.enabled) {
            triggerRefresh()
        } else {
            // Only the first matching entry is removed, so the list is never changed while being iterated
            val removedIndex = dataProvider.items?.withIndex()?.firstOrNull() {
                it.value.videoUrl == event.label
            }?.index
            if (removedIndex != null) {
                dataProvider.items?.removeAt(removedIndex)
                // For items [a, b, c] with label b, index 1 is removed and one position starting
                // at 1 is reported, letting the grid animate just that item.
                dataProvider.notifyItemRangeRemoved(removedIndex, 1)
                // Removing the last item switches to the empty state.
                if (dataProvider.hasNoItems()) statusView.showEmpty()
            }
        }
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // Spacing comes from itemSpacing (4dp) plus a 7dp value.
        recyclerView.addItemDecoration(GridSpacingDecoration(itemSpacing, 0, AppUtils.dpToPx(7.0f), 0))
        recyclerView.setBackgroundColor(ResourceUtils.getColor(ColorIds.profile_content_bg_color))
        // Every exposure of a grid item is reported with report type 3.
        ExposureTrackers.attachToFragment(this, VideoShowReporter(3))
    }

    override fun useDefaultPlugins() = false

}
