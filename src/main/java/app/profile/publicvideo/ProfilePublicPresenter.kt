/*
 * Loads a profile's videos page by page and keeps the list in step with app events. Each instance
 * registers with the default EventBus when it is built and unregisters in complete().
 * createNetworkObservable picks the public or guest album request. Every emitted page goes through
 * prependExtras, which stores it with the ResourceProvider and, when a refresh is needed, puts
 * merged extra items in front.
 */
package app.profile.publicvideo

import app.util2.ServiceLocator
import app.launch.LoadTarget
import app.loader.source.LoadCallback
import app.loader.source.ObservableHolder
import app.mv.select.presenter.BaseMvListPresenter
import app.mv.select.presenter.MvSelectEventHandler
import app.model.UserInfo
import app.model.VideoModel
import app.network.response.PagedResponse
import app.profile.api.ProfileApiHolder
import app.style.provider.ResourceProvider
import app.v1.profile.FollowEvent
import app.v1.profile.UserBase
import app.video.v1.api.VideoApiHolder
import app.video.v1.api.VideoPlaceholder
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import io.reactivex.Observable

/**
 * Function: 获取个人作品数据
 */
class ProfilePublicPresenter(
    val isPublic: Boolean,
    private val requestParam: UserInfo
) : BaseMvListPresenter<VideoModel>(), LoadCallback<VideoModel>,
    MvSelectEventHandler {

    /**
     * Registering the same subscriber twice on the default EventBus throws, so registerEventBus
     * must not be called again before complete().
     */
    init {
        registerEventBus()
    }

    // Stores the loaded items, then puts the provider's merged extra items in front of them.
    fun prependExtras(items: MutableList<VideoModel>) {

        // The items are stored before the isRefreshNeeded check, so they are stored even when no
        // extras are added.
        ServiceLocator.get(ResourceProvider::class.java).store(items)

        if (!isRefreshNeeded) {
            return
        }

        val first = ArrayList<VideoModel>(
            ServiceLocator.get(ResourceProvider::class.java).getItems(
                true
            )
        )

        val result = ServiceLocator.get(ResourceProvider::class.java).mergeItems(first, items)

        // The merged list is copied and inserted at index 0. With two merged items and a page of
        // three, items ends as those two followed by the three loaded ones.
        items.addAll(0, ArrayList<VideoModel>(result))
    }

    override fun complete() {

        unregisterEventBus()
    }

    override fun createNetworkObservable(): Observable<PagedResponse<VideoModel>> {

        // Both requests pass getTotalCount() and a page size of 20. Only the guest request names a
        // user, taken from requestParam.userId.
        var observable =
            if (isPublic) ProfileApiHolder.getProfileApi().getPublicAlbum(
                getTotalCount(),
                20
            ) else
                ProfileApiHolder.getProfileApi().getGuestAlbum(
                    getTotalCount(), 20, requestParam.userId
                )

        // doOnNext rewrites each response before subscribers see it. If response.data is null, the
        // safe call skips the assignment.
        return observable.doOnNext { response ->

            val newItems = response.items.toMutableList()

            prependExtras(newItems)

            response.data?.items = newItems
        }
    }

    fun registerEventBus() {
        EventBus.getDefault().register(this)
    }

    fun unregisterEventBus() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * The MAIN thread mode makes EventBus deliver these on the main thread.
     * super<MvSelectEventHandler> picks that interface's implementation explicitly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(event: LoadTarget) {
        super<MvSelectEventHandler>.onEvent(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(event: FollowEvent) {
        super<MvSelectEventHandler>.onEvent(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(event: UserBase) {
        super<MvSelectEventHandler>.onEvent(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(event: VideoApiHolder) {
        super<MvSelectEventHandler>.onEvent(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(event: VideoPlaceholder) {
        super<MvSelectEventHandler>.onEvent(event)
    }

    override fun deliver(holder: ObservableHolder<VideoModel>?) {
    }
}
