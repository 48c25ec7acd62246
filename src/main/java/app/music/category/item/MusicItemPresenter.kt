/*
 * Binds a row's cover, title, badge and author line. A music id of -1 takes a separate path. There
 * the placeholder cover is used, the badge is hidden, and the author line shows the formatted
 * duration instead of an artist.
 */
package app.music.category.item

import app.diary.decor.AppUtils
import app.common.AppUtils.loadScaledImageByRatio
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder.ItemContext
import app.music.model.StatefulMusic
import app.music.page.DrawableRes
import app.music.page.ViewIds
import image.resize.ThumbnailSize
import com.bumptech.glide.Glide
import com.braderia.gifshow.bean.Music
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

class MusicItemPresenter : ItemPresenter<StatefulMusic>() {
    private val coverView: ImageView by AppUtils.bindView(this, ViewIds.iv_cover)
    private val titleView: TextView by AppUtils.bindView(this, ViewIds.tv_title)
    private val authorView: TextView by AppUtils.bindView(this, ViewIds.tv_author)
    private val badgeView: TextView by AppUtils.bindView(this, ViewIds.badge_view)

    /**
     * Each branch sets every view's visibility both ways, so a recycled row never keeps state from
     * its previous item.
     */
    override fun onBind(statefulMusic: StatefulMusic?, context: ItemContext) {
        val music = statefulMusic!!.music

        titleView.text = music.mName

        if (music.mId != -1L) {
            // Loads the cover through Glide as a small thumbnail with ratio 100f into coverView.
            val requestBuilder = Glide.with(this.context)
                .asDrawable()
            loadScaledImageByRatio(requestBuilder, music.mCoverUrl, ThumbnailSize.SMALL, 100f)
            requestBuilder.into(coverView)

            // The badge appears only for ORIGINAL; any other badge value, including null, hides
            // it.
            if (music.badge == Music.MusicBadge.ORIGINAL) {
                badgeView.visibility = View.VISIBLE
            } else {
                badgeView.visibility = View.GONE
            }

            // An empty or null artist hides the line instead of leaving blank text.
            if (!TextUtils.isEmpty(music.mArtist)) {
                authorView.visibility = View.VISIBLE
                authorView.setText(music.mArtist)
            } else {
                authorView.visibility = View.GONE
            }
        } else {
            coverView.setImageResource(DrawableRes.mv_music_cover)
            badgeView.visibility = View.GONE
            authorView.visibility = View.VISIBLE
            // The duration is shown in the author slot. mDurationMillis is widened to Long before
            // formatting.
            authorView.text = AppUtils.formatDuration(music.mDurationMillis.toLong())
        }
    }
}
