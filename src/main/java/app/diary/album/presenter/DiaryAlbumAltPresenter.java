/*
 * Item presenter for a DiaryAlbumModel that attaches an AiPresenter child and acts as its
 * AiModelProvider, answering isAiEnabled with the constructor flag. bindViews sizes the first
 * image as a square with the item width as its side, gives the other two images the remaining
 * size, and sets the cover to item width by item height.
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

public class DiaryAlbumAltPresenter extends ItemPresenter<DiaryAlbumModel> implements AiPresenter.AiModelProvider {

    public boolean enabled ;

    public DiaryAlbumAltPresenter(boolean enabled){
        this.enabled = enabled ;
        add(0, new AiPresenter(this));
    }

    @Override
    public AiTemplateRecord getAiModel() {

        // The model's album list must hold at least one entry, and that entry's aiExtra must be an
        // AiTemplateRecord or null, or the call throws.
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
        AppUtils.setViewSize(image1, AppUtils.getItemWidth(), AppUtils.getItemWidth());
        AppUtils.setRemainderSize(image2);
        AppUtils.setRemainderSize(image3);
        AppUtils.setViewSize(cover,  AppUtils.getItemWidth(), AppUtils.getItemHeight());
    }
}
