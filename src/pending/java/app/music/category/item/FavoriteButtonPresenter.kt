package app.music.category.item

import app.diary.decor.AppUtils
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder.ItemContext
import app.music.model.StatefulMusic
import app.music.page.ViewIds
import com.braderia.gifshow.bean.Music
import android.view.View
import android.widget.ImageView

class FavoriteButtonPresenter(
    val categoryId: Long,
    val categoryPage : String?
) : ItemPresenter<StatefulMusic>() {
    private val favoriteButton: ImageView by AppUtils.bindView(this, ViewIds.music_favorite)

    fun updateFavoriteState(music: Music) {
        // Only mRelation 2 shows as selected.
        favoriteButton.isSelected = music.mRelation == 2
    }

    override fun onBind(statefulMusic: StatefulMusic?, context: ItemContext) {
        // A categoryId of -2 hides the button and returns before the non-null assertion, so a null
        // item is tolerated only there.
        if (categoryId == -2L) {
            favoriteButton.visibility = View.GONE
            return
        } else {
            favoriteButton.visibility = View.VISIBLE
        }
        val music = statefulMusic!!.music
        updateFavoriteState(music)

        // A new listener is set on each bind so clicks act on the music currently bound.
        favoriteButton.setOnClickListener(FavoriteClickListener(this, music))
    }
}
