/*
 * Composite item presenter holding a DiaryAlbumPresenter, which receives the AI flag, and a
 * DiaryAlbumDoubleCoverPresenter, which takes no flag.
 */
package app.diary.album.presenter;

import app.diary.album.DiaryAlbumDoubleCoverPresenter;
import app.loader.flow.ItemPresenter;

import com.braderia.gifshow.bean.DiaryAlbumModel;

public  class DiaryAlbumWithTag extends ItemPresenter<DiaryAlbumModel> {

    public DiaryAlbumWithTag(boolean enabled) {
        add(0, new DiaryAlbumPresenter(enabled));
        add(0, new DiaryAlbumDoubleCoverPresenter());
    }
}
