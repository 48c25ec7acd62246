/*
 * Toggles a music entry's favorite relation when the button is tapped. The Music is updated at
 * once, the add or remove request is sent with its results delivered on the main scheduler, an
 * analytics event is logged, and the presenter is told to redraw the button.
 */
package app.music.category.item

import app.log.Analytics
import app.music.api.MusicApi
import app.network.retrofit.SchedulerProvider
import com.braderia.gifshow.bean.Music
import android.view.View
import unnamed.FavoriteFailureConsumer
import unnamed.FavoriteSuccessConsumer

class FavoriteClickListener(
    val presenter: FavoriteButtonPresenter,
    val music: Music
) : View.OnClickListener {

    override fun onClick(v: View) {
        val categoryId = presenter.categoryId
        val categoryPage = presenter.categoryPage
        // Any relation other than 0 or 1 counts as favorited and takes the remove path. For
        // example, 2 becomes 0 and "MusicCollectCancel" is logged, while 0 or 1 becomes 2 and
        // "MusicCollect" is logged.
        if (music.mRelation != 0 && music.mRelation != 1) {
            // The relation changes before the request finishes, so the button flips immediately.
            // The consumers receive the music together with 1 for a removal or 0 for an addition.
            music.mRelation = 0
            MusicApi.removeFavorite(music.mId)
                .observeOn(SchedulerProvider.mainScheduler)
                .subscribe(
                    FavoriteSuccessConsumer<Any>(1, music),
                    FavoriteFailureConsumer<Any>(1, music)
                )

            val id = music.mId
            val name = music.mName
            val params = mutableMapOf<String, Any?>(
                "id" to id,
                "name" to name,
                "categoryId" to categoryId,
                "page" to categoryPage
            )
            Analytics.reporter.logEvent("State", "MusicCollectCancel", params)
        } else {
            music.mRelation = 2
            MusicApi.addFavorite(music.mId)
                .observeOn(SchedulerProvider.mainScheduler)
                .subscribe(
                    FavoriteSuccessConsumer<Any>(0, music),
                    FavoriteFailureConsumer<Any>(0, music)
                )

            val id = music.mId
            val name = music.mName
            val params = mutableMapOf<String, Any?>(
                "id" to id,
                "name" to name,
                "categoryId" to categoryId,
                "page" to categoryPage
            )
            Analytics.reporter.logEvent("State", "MusicCollect", params)
        }
        // Runs after either branch, so the button reflects the new relation right away: 0
        // deselects it, 2 selects it.
        presenter.updateFavoriteState(music)
    }
}
