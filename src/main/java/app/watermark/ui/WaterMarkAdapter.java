/*
 * List adapter for watermark entries: every row inflates the same item layout and gets its own
 * presenter.
 */
package app.watermark.ui;

import app.res.LayoutIds;
import app.diary.decor.AppUtils;
import app.loader.flow.BaseItemAdapter;
import app.loader.flow.ItemPresenter;

import android.view.View;
import android.view.ViewGroup;

import com.braderia.gifshow.bean.WaterMarkInfo;

import androidx.annotation.NonNull;

public class WaterMarkAdapter extends BaseItemAdapter<WaterMarkInfo> {

    public int style;

    public WaterMarkAdapter(int style) {
        this.style = style;
    }

    @Override // app.loader.flow.BaseItemAdapter
    public View createView(@NonNull ViewGroup viewGroup, int i) {
        return AppUtils.inflateView(viewGroup, LayoutIds.water_mark_item_layout);
    }

    @Override // app.loader.flow.BaseItemAdapter
    public ItemPresenter<WaterMarkInfo> createPresenter(int i) {
        // The adapter's style value is passed as each presenter's initial selected index, so the
        // row at that position starts with its selector shown.
        return new WaterMarkItemPresenter(this.style);
    }
}
