/*
 * Adapter for the horizontal row of album items. It classifies each VideoModel into one of three
 * view types, then inflates a matching layout and builds a matching presenter for that type. The
 * album model and the editable flag given at construction are handed to the presenters it creates.
 */
package app.diary.album.item;

import app.loader.flow.BaseItemAdapter;
import app.loader.flow.ItemPresenter;
import app.model.VideoModel;
import app.factory.LayoutIds;
import app.diary.decor.AppUtils;

import android.view.View;
import android.view.ViewGroup;

import com.braderia.gifshow.bean.DiaryAlbumModel;

import androidx.annotation.NonNull;

public class AlbumItemAdapter extends BaseItemAdapter<VideoModel> {

    public DiaryAlbumModel albumModel;
    public boolean editable;

    public AlbumItemAdapter(DiaryAlbumModel albumModel, boolean editable) {
        this.albumModel = albumModel;
        this.editable = editable;
    }

    // 1: regular item, 2: AI item, 3: item still being generated
    @Override
    public int getItemViewType(int position) {
        VideoModel item = items.get(position);
        // The order sets precedence. An item with aiExtra is type 2 even if it is also flagged as
        // generating, and only items with neither become type 1.
        if (item.aiExtra != null) {
            return 2;
        } else if (item.generatingServerVideo) {
            return 3;
        } else {
            return 1;
        }
    }

    @Override
    public View createView(@NonNull ViewGroup parent, int viewType) {
        int layoutId;
        switch (viewType) {
            case 2:
                layoutId = LayoutIds.album_first_line_ai_item;
                break;
            case 1:
                layoutId = LayoutIds.album_first_line_item;
                break;
            case 3:
                layoutId = LayoutIds.album_first_line_processing_item;
                break;
            // getItemViewType never returns another value, but an unknown type falls back to the
            // regular layout.
            default:
                layoutId = LayoutIds.album_first_line_item;
        }
        return AppUtils.inflateView(parent, layoutId);
    }

    @Override
    public ItemPresenter<VideoModel> createPresenter(int viewType) {
        switch (viewType) {
            case 2:
                // The adapter's editable flag becomes the AI presenter's aiEnabled, which
                // AiPresenter reads through isAiEnabled.
                return new AiAlbumItemPresenter(editable);
            case 1:
                return new FirstLineAlbumPresenter(albumModel);
            case 3:
                return new ProcessingAlbumItemPresenter();
            // Mirrors the layout fallback, so an unknown type still pairs the regular layout with
            // the regular presenter.
            default:
                return new FirstLineAlbumPresenter(albumModel);
        }
    }

}
