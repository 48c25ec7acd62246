/*
 * Supplies item views and presenters for the local-video grid: each item inflates the same layout
 * whatever its view type.
 */
package app.profile.home.localvideo

import android.view.View
import android.view.ViewGroup
import app.diary.decor.AppUtils
import app.factory.LayoutIds
import app.loader.flow.BaseItemAdapter
import app.loader.flow.ItemPresenter
import app.model.VideoModel
import app.profile.photos.view.VideoCoverAdapter

class LocalVideoAdapter : BaseItemAdapter<VideoModel>() {
    override fun createView(parent: ViewGroup, viewType: Int): View {
        return AppUtils.inflateView(parent, LayoutIds.item_profile_local_video)
    }

    /**
     * A new VideoCoverAdapter is created for each request, regardless of viewType.
     */
    override fun createPresenter(viewType: Int): ItemPresenter<VideoModel> {
        return VideoCoverAdapter()
    }

}
