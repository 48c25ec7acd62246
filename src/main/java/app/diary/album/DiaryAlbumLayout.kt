/*
 * Maps each album layout variant to a layout resource and a factory for the presenter that binds
 * it. Callers pick a constant, use layoutRes to inflate the row, and call createPresenter for a
 * fresh presenter. FIRST_LINE and the three AI_ variants pass showTitle into their presenters. The
 * one, two and three photo variants ignore showTitle.
 */
package app.diary.album

import app.diary.album.presenter.DiaryAlbumWithFooter
import app.diary.album.presenter.DiaryAlbumWithTag
import app.diary.album.presenter.DiaryAlbumWithTitle
import app.factory.LayoutIds
import app.loader.flow.ItemPresenter
import com.braderia.gifshow.bean.DiaryAlbumModel

enum class DiaryAlbumLayout(
    val layoutRes: Int
) {

    FIRST_LINE(LayoutIds.album_first_line_layout) {
        override fun createPresenter(showTitle: Boolean): ItemPresenter<DiaryAlbumModel> {
            return DiaryAlbumPresenter(showTitle)
        }
    },

    THREE_PHOTO(LayoutIds.album_three_photo_item) {
        override fun createPresenter(showTitle: Boolean): ItemPresenter<DiaryAlbumModel> {
            return DiaryAlbumTripleCoverPresenter()
        }
    },
    TWO_PHOTO(LayoutIds.album_two_photo_item) {
        override fun createPresenter(showTitle: Boolean): ItemPresenter<DiaryAlbumModel> {
            return DiaryAlbumDoubleCoverPresenter()
        }
    },
    ONE_PHOTO(LayoutIds.album_one_photo_item) {
        override fun createPresenter(showTitle: Boolean): ItemPresenter<DiaryAlbumModel> {
            return DiaryAlbumItemPresenter()
        }
    },
    AI_WITH_ONE(LayoutIds.album_ai_with_one_photo) {
        override fun createPresenter(showTitle: Boolean): ItemPresenter<DiaryAlbumModel> {
            return DiaryAlbumWithFooter(showTitle)
        }
    },
    AI_WITH_TWO(LayoutIds.album_ai_with_two_photo) {
        override fun createPresenter(showTitle: Boolean): ItemPresenter<DiaryAlbumModel> {
            return DiaryAlbumWithTag(showTitle)
        }
    },
    AI_WITH_THREE(LayoutIds.album_ai_with_three_photo) {
        override fun createPresenter(showTitle: Boolean): ItemPresenter<DiaryAlbumModel> {
            return DiaryAlbumWithTitle(showTitle)
        }
    },
    ;

    /**
     * Being abstract, this forces every constant to supply its own factory, and each call builds a
     * new presenter instance.
     */
    abstract fun createPresenter(showTitle: Boolean): ItemPresenter<DiaryAlbumModel>

}
