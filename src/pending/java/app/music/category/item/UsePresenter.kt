package app.music.category.item

import android.view.View
import app.diary.decor.AppUtils
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder.ItemContext
import app.music.model.StatefulMusic
import app.music.page.ViewIds

class UsePresenter(
    val categoryId: Long,
    val categoryPage: String?
) : ItemPresenter<StatefulMusic>() {
    private val usingView: View by AppUtils.bindView(this, ViewIds.tv_use)

    override fun onBind(statefulMusic: StatefulMusic?, context: ItemContext) {
        // The button is shown only while loading or playing. SUSPEND and IDLE hide it.
        when (statefulMusic!!.playState) {
            StatefulMusic.PlayState.PLAYING, StatefulMusic.PlayState.LOADING -> {
                usingView.visibility = View.VISIBLE
                val hasPath = !statefulMusic.music.mPath.isNullOrEmpty()
                val hasLrc = !statefulMusic.music.mLyricUrl.isNullOrEmpty()
                val hasLrcPath = !statefulMusic.music.mLyricPath.isNullOrEmpty()
                // Usable only while playing, once the audio and any lyric file are available locally
                val shouldDisable = !hasPath || hasLrc && !hasLrcPath || statefulMusic.playState != StatefulMusic.PlayState.PLAYING
                usingView.isEnabled = !shouldDisable

                // The listener is attached even while disabled. It is rebound each time so it
                // holds the current item.
                usingView.setOnClickListener(UseClickListener(this, statefulMusic))
            }

            StatefulMusic.PlayState.SUSPEND, StatefulMusic.PlayState.IDLE -> {
                usingView.visibility = View.GONE
            }
            else -> {}
        }
    }
}
