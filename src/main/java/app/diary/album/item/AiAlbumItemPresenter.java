/*
 * Presents an album item that carries AI template data. It sizes a tall cover made of three images
 * and hands the data to an AiPresenter child. The child pulls the template record and the enabled
 * flag through the AiModelProvider methods implemented here.
 */
package app.diary.album.item;

import app.loader.flow.ItemPresenter;
import app.model.VideoModel;
import app.factory.ViewIds;
import app.ai.model.AiTemplateRecord;
import app.diary.decor.AppUtils;
import app.diary.album.AiPresenter;

import android.view.View;
import android.widget.ImageView;

public class AiAlbumItemPresenter extends ItemPresenter<VideoModel> implements AiPresenter.AiModelProvider {

    public boolean aiEnabled;

    public AiAlbumItemPresenter(boolean aiEnabled) {
        this.aiEnabled = aiEnabled;
        // Attached on view 0 with this as its provider, so AiPresenter reads the model through
        // getAiModel and isAiEnabled.
        add(0, new AiPresenter(this));
    }

    @Override
    public AiTemplateRecord getAiModel() {
        // The cast assumes aiExtra holds an AiTemplateRecord. The adapter only creates this
        // presenter for items whose aiExtra is non-null.
        return (AiTemplateRecord) ((VideoModel) getModel()).aiExtra;
    }

    @Override
    public boolean isAiEnabled() {
        return aiEnabled;
    }

    @Override
    public void initViews() {
        ImageView imageView0 = view.findViewById(ViewIds.ai_image_1);
        ImageView imageView1 = view.findViewById(ViewIds.ai_image_2);
        ImageView imageView2 = view.findViewById(ViewIds.ai_image_3);
        View cover = view.findViewById(ViewIds.ai_cover);
        // The root and the cover overlay get the tall size. The first image is a square of the
        // cover height, and the other two take the helper's cover size.
        AppUtils.setTallSize(view);
        AppUtils.setViewSize(imageView0, AppUtils.getCoverHeight(), AppUtils.getCoverHeight());
        AppUtils.setCoverSize(imageView1);
        AppUtils.setCoverSize(imageView2);
        AppUtils.setTallSize(cover);
    }
}
