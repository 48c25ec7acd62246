/*
 * Composite item presenter holding a DiaryAlbumAltPresenter, which receives the AI flag, and a
 * DiaryAlbumItemPresenter, which takes no flag.
 */
package app.diary.album.presenter;

import app.diary.album.DiaryAlbumItemPresenter;
import app.loader.flow.ItemPresenter;

import com.braderia.gifshow.bean.DiaryAlbumModel;

public class DiaryAlbumWithFooter extends ItemPresenter<DiaryAlbumModel> {
    public DiaryAlbumWithFooter(boolean enabled) {
        add(0, new DiaryAlbumAltPresenter(enabled));
        add(0, new DiaryAlbumItemPresenter());
    }
}
