/*
 * Shows a user's avatar in a square view. bind loads a big Glide image with a middle-size
 * thumbnail, and between onCreate and onDestroy the presenter listens on EventBus for
 * AvatarChangedEvent so it can show a replaced local file.
 */
package app.profile.avatar.ui

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.FitCenter
import app.diary.decor.AppUtils
import app.factory.ViewIds
import image.resize.ImageSize
import app.model.UserInfo
import app.profile.avatar.event.AvatarChangedEvent
import app.ui.binding.AdapterBase
import android.widget.ImageView
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AvatarPresenter : AdapterBase<UserInfo, AvatarHost>() {
    private val avatarView: ImageView by AppUtils.lazyView(this, ViewIds.avatar_view)

    override fun bind(data: UserInfo, host: AvatarHost) {
        val bigRequest = Glide.with(host.activity).asDrawable().transform(FitCenter()) as RequestBuilder<Any>
        app.common.AppUtils.loadImageBySize(bigRequest, data.avatar, ImageSize.BIG)

        val smallRequest = Glide.with(host.activity).asDrawable().transform(FitCenter()) as RequestBuilder<Any>
        app.common.AppUtils.loadImageBySize(smallRequest, data.avatar, ImageSize.MIDDLE)

        // The middle-size request is displayed until the big image finishes loading.
        bigRequest.thumbnail(smallRequest)
        bigRequest.into(avatarView)
    }

    /**
     * This registration is paired with the unregister in onDestroy, which ends event delivery to
     * this presenter.
     */
    override fun onCreate() {
        EventBus.getDefault().register(this)
        // With the height set to the screen width, the avatar area is as tall as the screen is
        // wide.
        avatarView.layoutParams.height = AppUtils.getScreenWidth()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread because the handler writes into the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AvatarChangedEvent) {
        (Glide.with(avatarView).load(event.file).centerCrop() as RequestBuilder<*>).into(avatarView)
    }
}
