/*
 * Adapter for a profile's video grid. Every view type gets a ProfilePublicItemPresenter built from
 * isPublic and userId, and every row inflates the same profile video item layout.
 */
package app.profile.publicvideo

import android.view.View
import android.view.ViewGroup
import app.diary.decor.AppUtils
import app.factory.LayoutIds
import app.loader.flow.BaseItemAdapter
import app.loader.flow.ItemPresenter
import app.model.VideoModel
import app.profile.publicvideo.card.ProfilePublicItemPresenter

class ProfilePublicAdapter(private val isPublic: Boolean, private val userId: String) :
    BaseItemAdapter<VideoModel>() {

    override fun createPresenter(viewType: Int): ItemPresenter<VideoModel> {
        // The when has only an else branch, so viewType never changes which presenter is built.
        return when (viewType) {
            else -> ProfilePublicItemPresenter(isPublic, userId)
        }
    }

    override fun createView(parent: ViewGroup, viewType: Int): View {
        return AppUtils.inflateView(parent, LayoutIds.item_profile_public_video)
    }
}
