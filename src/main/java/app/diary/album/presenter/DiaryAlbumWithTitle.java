/*
 * Composite item presenter holding a DiaryAlbumPresenter, which receives the AI flag, and a
 * DiaryAlbumTripleCoverPresenter, which takes no flag.
 */
package app.diary.album.presenter;

import app.diary.album.DiaryAlbumTripleCoverPresenter;
import app.loader.flow.ItemPresenter;

import com.braderia.gifshow.bean.DiaryAlbumModel;

public  class DiaryAlbumWithTitle extends ItemPresenter<DiaryAlbumModel> {

    public  DiaryAlbumWithTitle(boolean enabled){
        add(0, new DiaryAlbumPresenter(enabled));
        add(0, new DiaryAlbumTripleCoverPresenter());
    }
}
