/*
 * Maps each album row to a DiaryAlbumLayout entry and returns that entry's ordinal as the view
 * type. Inflating the view and creating the presenter then look up the same enum entry by that
 * ordinal. The AI-snapshot flag given at construction is passed to every presenter.
 */
package app.diary.decor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.loader.flow.BaseItemAdapter
import app.loader.flow.ItemPresenter
import app.diary.album.DiaryAlbumLayout
import com.braderia.gifshow.bean.DiaryAlbumModel

class DiaryAlbumAdapter(private val mEnableAiSnapshot: Boolean) : BaseItemAdapter<DiaryAlbumModel>() {
    /**
     * Row 0 always gets the first-line layout. Other rows choose by photo count and by whether the
     * first photo carries aiExtra. Any count other than 2 or 3, such as 4, uses the one-photo
     * kinds.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return DiaryAlbumLayout.FIRST_LINE.ordinal
        }
        val info = items[position]
        val type = if (info.mAlbumModelList.size == 3) {
            if (info.mAlbumModelList[0].aiExtra != null) DiaryAlbumLayout.AI_WITH_THREE else DiaryAlbumLayout.THREE_PHOTO
        } else if (info.mAlbumModelList.size == 2) {
            if (info.mAlbumModelList[0].aiExtra != null) DiaryAlbumLayout.AI_WITH_TWO else DiaryAlbumLayout.TWO_PHOTO
        } else {
            if (info.mAlbumModelList[0].aiExtra != null) DiaryAlbumLayout.AI_WITH_ONE else DiaryAlbumLayout.ONE_PHOTO
        }
        return type.ordinal
    }

    override fun createView(parent: ViewGroup, viewType: Int): View {
        val layoutResId = DiaryAlbumLayout.values()[viewType].layoutRes
        return LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
    }

    override fun createPresenter(viewType: Int): ItemPresenter<DiaryAlbumModel> {
        return DiaryAlbumLayout.values()[viewType].createPresenter(mEnableAiSnapshot)
    }
}
