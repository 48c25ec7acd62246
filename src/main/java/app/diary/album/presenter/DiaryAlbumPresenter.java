/*
 * Item presenter for a DiaryAlbumModel that attaches an AiPresenter child and acts as its
 * AiModelProvider. It reports the constructor flag and, as the AI record, the first album entry's
 * aiExtra. bindViews sizes the first image as a square with the item height as its side and makes
 * the other two images square. It sets the cover to item height tall and to the screen width less
 * 16dp on each side.
 */
package app.diary.album.presenter;

import app.factory.ViewIds;
import app.ai.model.AiTemplateRecord;
import app.diary.decor.AppUtils;
import app.diary.album.AiPresenter;
import app.loader.flow.ItemPresenter;

import android.view.View;
import android.widget.ImageView;

import com.braderia.gifshow.bean.DiaryAlbumModel;

public class DiaryAlbumPresenter extends ItemPresenter<DiaryAlbumModel> implements AiPresenter.AiModelProvider{

    public boolean enabled ;

    public DiaryAlbumPresenter(boolean enabled){
        this.enabled = enabled ;
        add(0, new AiPresenter(this));
    }

    @Override
    public AiTemplateRecord getAiModel() {
        DiaryAlbumModel model = getModel() ;
        return (AiTemplateRecord)model.mAlbumModelList.get(0).aiExtra;
    }

    @Override
    public boolean isAiEnabled() {
        return enabled;
    }

    @Override
    public void bindViews(){
        ImageView image1 = (ImageView) getView().findViewById(ViewIds.ai_image_1) ;
        ImageView image2 = (ImageView) getView().findViewById(ViewIds.ai_image_2) ;
        ImageView image3 = (ImageView) getView().findViewById(ViewIds.ai_image_3) ;
        View cover = getView().findViewById(ViewIds.ai_cover) ;
        AppUtils.setViewSize(image1, AppUtils.getItemHeight(), AppUtils.getItemHeight());
        AppUtils.setSquareSize(image2);
        AppUtils.setSquareSize(image3);
        // For example, on a 1080px screen where 16dp is 48px, the cover is 1080 - 96 = 984px wide.
        int width = AppUtils.getScreenWidth()-AppUtils.dpToPx(16)*2 ;
        AppUtils.setViewSize(cover,  width, AppUtils.getItemHeight());
    }
}
