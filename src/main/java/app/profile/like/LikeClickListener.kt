/*
 * Toggles a video's like state when the bound view is clicked. It reads the model from the owning
 * LikeItemPresenter, sends a like or unlike request, sets the local liked flag at once without
 * waiting for the response, and posts the model on the default EventBus wrapped in a
 * VideoApiHolder.
 */
package app.profile.like

import android.view.View
import app.video.v1.api.VideoApiHolder
import app.video.v1.api.VideoApi
import app.network.retrofit.SchedulerProvider
import org.greenrobot.eventbus.EventBus
import unnamed.ErrorHandlerConsumer
import unnamed.NoOpConsumer

class LikeClickListener(private val presenter: LikeItemPresenter) : View.OnClickListener {

    override fun onClick(v: View) {
        // The model is read at click time, so the listener acts on whatever the presenter has
        // bound at that moment.
        val model = presenter.model
        if (model == null || !model.isValid()) {
            return
        }

        // Send the request and flip the local state right away
        if (model.social.liked) {
            VideoApi.unlike(model.user.userId, model.videoId)
                .observeOn(SchedulerProvider.mainScheduler)
                .subscribe(NoOpConsumer.ZERO, ErrorHandlerConsumer<Any>(0, model))
            model.social.liked = false
        } else {
            VideoApi.like(model.user.userId, model.videoId)
                .observeOn(SchedulerProvider.mainScheduler)
                .subscribe(NoOpConsumer.ONE, ErrorHandlerConsumer<Any>(1, model))
            model.social.liked = true
        }
        EventBus.getDefault().post(VideoApiHolder(model))
    }
}
