/*
 * Binds one watermark row: shows its sample image, marks it selected, and on tap saves the id,
 * logs the switch and posts a SelectWatermarkEvent. Every bound presenter subscribes to the event
 * bus, so a selection posted from any row reaches all rows, and each shows its selector only if
 * the event's watermark is its own model. Edited text is stored by the first row, which then
 * re-posts its own selection.
 */
package app.watermark.ui;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import app.ColorIds;
import app.res.DrawableIds;
import app.res.ViewIds;
import app.cache2.AppPrefs;
import app.loader.flow.ItemPresenter;
import app.loader.flow.ItemViewHolder;
import app.text2.TextHelper;
import app.watermark.event.EditTextEvent;
import app.watermark.event.SelectWatermarkEvent;

import android.view.View;
import android.widget.ImageView;

import com.braderia.gifshow.bean.WaterMarkInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

public class WaterMarkItemPresenter extends ItemPresenter<WaterMarkInfo> {

    public ImageView cover;
    public View selector;
    public int selectedIndex;

    public WaterMarkItemPresenter(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onBind(@NonNull WaterMarkInfo watermarkInfo, @NonNull ItemViewHolder.ItemContext context) {
        int position = getPosition();
        Object id;
        RequestManager requestManager = Glide.with(cover);
        // The default-sample marker maps to the bundled drawable; any other string goes to Glide
        // as given.
        if (getModel().mSampleImage.equals("R.drawable.watermark_default_sample")) {
            id = Integer.valueOf(DrawableIds.watermark_default_sample);
        } else {
            id = getModel().mSampleImage;
        }

        RequestBuilder requestBuilder = requestManager.asDrawable();
        // Set the model to load directly on the request builder.
        requestBuilder.load(id);
        ((RequestBuilder) ((RequestBuilder) requestBuilder.placeholder(ColorIds.no_pic_showed_color)).error(ColorIds.no_pic_showed_color)).into(cover);

        // Captured at bind time, so the click reports the position this row had when bound.
        int selected = position;
        getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int waterMarkId = getModel().mId;
                AppPrefs.prefs.edit().putInt("water_mark_id", waterMarkId).apply();
                EventBus.getDefault().post(new SelectWatermarkEvent(getModel(), selected));
                long watermarkId = getModel().mId;
                ArrayMap params = new ArrayMap<>();
                TextHelper.putLongAndLog(watermarkId, params, "watermarkId", "SwichWatermark", params);
            }
        });
        // Initial state only; later selections are handled by onMessageEvent.
        if (selectedIndex == position) {
            selector.setVisibility(View.VISIBLE);
        } else {
            selector.setVisibility(View.GONE);
        }
        // EventBus throws if an object registers twice, and onBind runs on every rebind, hence the
        // check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onCreate() {
        this.cover = (ImageView) getView().findViewById(ViewIds.water_mark_list_cover);
        this.selector = getView().findViewById(ViewIds.water_mark_list_selector_view);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onBind so destroyed rows stop receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectWatermarkEvent selectWaterMarkEvent) {
        this.selectedIndex = selectWaterMarkEvent.index;
        WaterMarkInfo watermark = selectWaterMarkEvent.watermark;
        if (watermark != null) {
            // Reference comparison: only the presenter holding this exact instance shows its
            // selector.
            if (watermark == getModel()) {
                this.selector.setVisibility(View.VISIBLE);
            } else {
                this.selector.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EditTextEvent editTextEvent) {
        int position = getPosition();
        // Only the row at position 0 stores the text and then selects itself, so editing text
        // switches the selection to the first entry.
        if (position == 0) {
            AppPrefs.prefs.edit().putString("water_mark_edit_str", editTextEvent.text).apply();
            EventBus.getDefault().post(new SelectWatermarkEvent(getModel(), position));
        }
    }
}
