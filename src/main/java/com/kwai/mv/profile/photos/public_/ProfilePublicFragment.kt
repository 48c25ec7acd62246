/*
 * Lists one user's public videos in a two-column staggered grid, with the status view, adapter and
 * loader chosen by whether that user is the signed-in account. onViewCreated reads the user and
 * page source from the arguments, decides isSelf, styles the list, attaches exposure reporting and
 * registers for EventBus events. The registration lasts until onDestroy. Nothing loads at
 * creation: setUser and the startup, resume, content-update and privacy-change events call
 * triggerRefresh, and the privacy-change refresh runs after a one-second delay.
 */
package com.kwai.mv.profile.photos.public_

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.user.UserManager
import app.feed.list.BaseListFragment
import app.loader.view.ViewState
import app.common.main.content.event.ContentUpdateEvent
import app.launch.ResumeHelper
import app.launch.StartupHelper
import app.common.main.event.VideoChangeEvent
import app.feed.exposure.ExposureTrackers
import app.feed.exposure.VideoExposureReporter
import app.log.PageSource
import app.model.UserInfo
import app.model.VideoModel
import app.factory.ColorIds
import app.factory.LayoutIds
import app.profile.publicvideo.ProfilePublicAdapter
import app.profile.publicvideo.ProfilePublicEmptyPresenter
import app.profile.publicvideo.ProfilePublicPresenter
import app.diary.decor.AppUtils
import app.cache.ResourceUtils
import app.privacy.controller.PrivacyController
import app.cache4.MainThreadPoster
import app.widget.GridSpacingDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProfilePublicFragment : BaseListFragment<VideoModel>() {
    var isSelf = false
        private set
    private var user: UserInfo? = null
    var pageSource: String? = null
        private set

    /**
     * Replaces the user field and reloads; isSelf is not recomputed here.
     */
    fun setUser(user: UserInfo) {
        this.user = user
        triggerRefresh()
    }

    override fun getLayoutId(): Int = LayoutIds.fragment_base_recycler_view_with_swipe_refresh

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VideoChangeEvent?) {
        val items = dataProvider.items
        if (items != null) {
            val iterator = items.iterator()
            if (iterator.hasNext()) {
                val videoId = iterator.next().videoId
                // A non-empty list always ends this handler with a NullPointerException.
                throw NullPointerException()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These fields are assigned before super.onViewCreated. createDataLoader and
        // createDataProvider dereference user and pageSource with !!, and createStatusView reads
        // isSelf, so all three fields must be set before any of those factories runs.
        user = arguments?.get(KEY_USER) as UserInfo
        // A missing or null entry gives PageSource.UNKNOWN's name, which covers a null pageSource
        // passed to newInstance.
        pageSource = arguments?.getString(KEY_PAGE_SOURCE, PageSource.UNKNOWN.name)
        isSelf = UserManager.InstanceHolder.instance.isCurrentUser(user)
        super.onViewCreated(view, savedInstanceState)
        recyclerView!!.addItemDecoration(GridSpacingDecoration(
                itemSpacing, 0, AppUtils.dpToPx(7f), 0))
        recyclerView!!.setBackgroundColor(ResourceUtils.getColor(ColorIds.profile_content_bg_color))
        // Other users' lists get an exposure reporter with both flags false, plus a
        // VideoExposureReporter attached to the fragment. The signed-in user's own list passes
        // both flags as true and attaches no fragment tracker.
        if (!isSelf) {
            app.common.AppUtils.attachExposureReporter(
                    recyclerView!!, dataProvider, 4,
                    null, false, false)
            ExposureTrackers.attachToFragment(this,
                    VideoExposureReporter(4))
        } else {
            app.common.AppUtils.attachExposureReporter(
                    recyclerView!!, dataProvider, 4,
                    null, true, true)
        }
        // The view can be recreated while this fragment instance survives, and EventBus rejects a
        // second registration of the same subscriber, so the check comes first. Unregistering
        // happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // GAP_HANDLING_NONE keeps items in the spans where they were laid out, instead of moving
        // them to close gaps.
        return StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply { gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE }
    }

    override fun createStatusView(): ViewState {
        return ProfilePublicEmptyPresenter(this, isSelf)
    }

    override fun createDataProvider(): ProfilePublicAdapter {
        return ProfilePublicAdapter(isSelf, pageSource!!)
    }

    override fun createDataLoader(): ProfilePublicPresenter {
        return ProfilePublicPresenter(isSelf, user!!)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: StartupHelper?) {
        triggerRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ResumeHelper?) {
        triggerRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PrivacyController.PrivacyChangeEvent?) {
        // Posted one second later on the main-thread handler, unlike the other handlers, which
        // refresh immediately.
        MainThreadPoster.handler.postDelayed({ triggerRefresh() }, 1000L)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ContentUpdateEvent?) {
        triggerRefresh()
    }

    override fun shouldLoadOnCreate(): Boolean {
        // Loading starts later, when setUser or one of the subscribed events calls triggerRefresh.
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val KEY_USER = "key_user"
        private const val KEY_PAGE_SOURCE = "key_page_source"
        /**
         * Computed once, when the companion is initialized, as 4 dp converted to pixels.
         */
        private val itemSpacing = AppUtils.dpToPx(4f)
        fun newInstance(user: UserInfo, pageSource: String?): ProfilePublicFragment {
            val fragment = ProfilePublicFragment()
            val args = Bundle()
            args.putSerializable(KEY_USER, user)
            args.putString(KEY_PAGE_SOURCE, pageSource)
            fragment.arguments = args
            return fragment
        }
    }
}
