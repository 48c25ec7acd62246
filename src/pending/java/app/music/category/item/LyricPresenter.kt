package app.music.category.item

import app.diary.decor.AppUtils
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder.ItemContext
import app.music.model.StatefulMusic
import app.music.page.ViewIds
import android.text.TextUtils
import android.view.View

class LyricPresenter : ItemPresenter<StatefulMusic>() {
    private val lyricView: View by AppUtils.bindView(this, ViewIds.lyric)

    override fun onBind(statefulMusic: StatefulMusic?, context: ItemContext) {
        val music = statefulMusic!!.music
        // TextUtils.isEmpty treats null as empty, so only a non-empty lyric URL shows the
        // indicator.
        lyricView.visibility = if (TextUtils.isEmpty(music.mLyricUrl)) View.GONE else View.VISIBLE
    }
}
