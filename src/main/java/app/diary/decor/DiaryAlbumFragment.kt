/*
 * Hosts the album list: it builds the loader, adapter and empty-state helper, and refreshes the
 * list when app events arrive on the EventBus. The aiSnapshot flag is shared state. It is set from
 * the launching intent's ai_type parameter or from a later IntentEvent, and it is cleared when
 * content first shows, which also scrolls the list to row 1. An ActivityHolder event for this
 * activity opens the first non-AI video, or the home screen when there is none, asking for login
 * first when needed.
 */
package app.diary.decor

import android.os.Bundle
import android.view.View
import app.res.StringRes
import app.feed.list.BaseListFragment
import app.home.HomeNavigator
import app.home.HomeNavigatorImpl
import app.mv.event.IntentEvent
import app.core.main.home.event.ReloadEvent
import app.launch.ActivityHolder
import app.launch.BootHelper
import app.core.main.launch.ContentChangedEvent
import app.launch.ResumeHelper
import app.launch.StartupHelper
import app.log.Analytics
import app.login.callback.LoginCallback
import app.privacy.controller.PrivacyController
import app.factory.ColorIds
import app.factory.LayoutIds
import app.profile.ai.event.AiCreatedEvent
import app.profile.ai.event.AiRefreshEvent
import app.cache.ResourceUtils
import app.user.UserManager
import app.cache4.MainThreadPoster
import app.util2.ServiceLocator
import app.push.core.PushUtils
import com.braderia.gifshow.bean.DiaryAlbumModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 相册
 */
class DiaryAlbumFragment : BaseListFragment<DiaryAlbumModel>() {

    companion object {
        fun newInstance(): DiaryAlbumFragment = DiaryAlbumFragment().apply { arguments = Bundle() }
    }

    /**
     * Flattens every row's videos in adapter order and takes the first one without aiExtra, so AI
     * cards are skipped. If dataProvider is not a DiaryAlbumAdapter or holds no such video, it
     * starts the home navigator's intent and shows the make-first-video toast.
     */
    private fun openFirstVideoOrCreate() {
        val firstVideo = (dataProvider as? DiaryAlbumAdapter)?.items
            ?.flatMap { it.mAlbumModelList }
            ?.filter { it.aiExtra == null }
            ?.firstOrNull()

        if (firstVideo != null) {
            AppUtils.openProfileWithTip(context, firstVideo, true)
        } else {
            val intent = (ServiceLocator.get(HomeNavigator::class.java) as HomeNavigatorImpl).createIntent(context!!)
            startActivity(intent)
            AppUtils.showToastById(StringRes.start_make_first_video)
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds.fragment_base_recycler_view_with_swipe_refresh
    }

    override fun createDataLoader(): DiaryAlbumLoader {
        return DiaryAlbumLoader(aiSourceType)
    }

    override fun createDataProvider(): DiaryAlbumAdapter {
        return DiaryAlbumAdapter(aiSnapshot)
    }

    override fun createStatusView(): DiaryAlbumEmptyPresenter {
        return DiaryAlbumEmptyPresenter(this)
    }

    /**
     * Loading is left to the triggerRefresh calls in the event handlers below.
     */
    override fun shouldLoadOnCreate(): Boolean {
        return false
    }

    override fun onStateChanged(hasContent: Boolean, emptyInfoLayoutShowing: Boolean) {
        super.onStateChanged(hasContent, emptyInfoLayoutShowing)
        // Opened through an AI link: move to the second row once content is shown
        if (hasContent && aiSnapshot) {
            // The flag is cleared first so later content changes do not scroll again. The
            // zero-delay post runs the scroll after the current main-thread message finishes.
            aiSnapshot = false
            MainThreadPoster.handler.postDelayed({ recyclerView.smoothScrollToPosition(1) }, 0L)
        }
    }

    private var aiSnapshot: Boolean = false
    private var aiSourceType: Int = 0
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both fields are read before super.onViewCreated. A non-zero ai_type such as 2 gives
        // aiSnapshot true and aiSourceType 2, while a missing parameter gives false and 0.
        aiSnapshot = PushUtils.getIntParam(activity!!.intent.data, "ai_type", 0) != 0
        aiSourceType = PushUtils.getIntParam(activity!!.intent.data, "ai_type", 0)
        super.onViewCreated(view, savedInstanceState)
        recyclerView!!.addItemDecoration(TopSpacingDecoration())
        recyclerView!!.setBackgroundColor(ResourceUtils.getColor(ColorIds.profile_content_bg_color))
        app.common.AppUtils.attachExposureReporter(recyclerView!!, dataProvider, 3, null, false, false)
        // The isRegistered check stops a repeated onViewCreated from registering the fragment
        // twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ActivityHolder) {
        // Events carrying another activity are ignored, so only the screen hosting this fragment
        // reacts.
        if (event.activity !== activity) return
        if (UserManager.getInstance().isLogin) {
            Analytics.logClick("ProfileFeatureMe", null)
            openFirstVideoOrCreate()
        } else {
            // Only a successful login continues to the video or home screen; cancel and error
            // do nothing here.
            UserManager.getInstance().showPhoneLogin(activity, "ProfilePublic", object : LoginCallback {
                override fun onError(function: Throwable?) {}
                override fun onCancel(reason: String?) {}
                override fun onSuccess() = openFirstVideoOrCreate()
            })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: IntentEvent) {
        val intent = event.intent
        if (intent != null) {
            val uri = intent.data
            // Only links with a non-zero ai_type turn the row-1 scroll back on and refresh; other
            // intents change nothing.
            if (uri != null && PushUtils.getIntParam(uri, "ai_type", 0) != 0) {
                aiSnapshot = true
                triggerRefresh()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(ignore: BootHelper) = triggerRefresh()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PrivacyController.PrivacyChangeEvent) = Unit

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(ignore: ContentChangedEvent) = triggerRefresh()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(ignore: AiCreatedEvent) = triggerRefresh()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(ignore: AiRefreshEvent) = triggerRefresh()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(ignore: ReloadEvent) = triggerRefresh()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(ignore: StartupHelper) = triggerRefresh()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(ignore: ResumeHelper) {
        // Skips the refresh until dataProvider exists, for example when a resume arrives before
        // the adapter is created.
        dataProvider ?: return
        triggerRefresh()
    }
}
