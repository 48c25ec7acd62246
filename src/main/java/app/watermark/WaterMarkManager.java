/*
 * Holds the process-wide watermark list, seeded with a built-in default entry, and fills it from
 * two sources. One is JSON cached in preferences, read on the I/O scheduler. The other is the
 * network list from the master API, whose images are also preloaded into the image cache and which
 * is written back to that preference. Both results are appended on the main scheduler through
 * addWatermarks, which accepts only the first non-empty list, so whichever source arrives first
 * supplies the entries after the default. ensureLoaded retries the network when nothing beyond the
 * default was added.
 */
package app.watermark;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;

import app.res.AppContext;
import app.cache2.AppPrefs;
import app.common.AppUtils;
import app.api.service.ApiServices;
import app.network.response.ListResponse;
import app.network.retrofit.SchedulerProvider;
import app.text2.TextHelper;

import android.annotation.SuppressLint;

import com.braderia.gifshow.bean.WaterMarkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class WaterMarkManager {

    public static final WaterMarkManager instance = new WaterMarkManager();
    /**
     * Copy-on-write, so iteration sees a snapshot even while entries are appended; index 0 holds
     * the scaled default added in the constructor.
     */
    public CopyOnWriteArrayList<WaterMarkInfo> watermarks;

    public WaterMarkManager() {
        this.watermarks = new CopyOnWriteArrayList();
        createDefaultWatermark();
        WaterMarkInfo baseInfo = AppUtils.scaleWaterMarkInfo(createDefaultWatermark());
        this.watermarks.add(baseInfo);
    }

    public static void loadFromList(WaterMarkManager instance, List list) {
        instance.addWatermarks(list);
    }

    public static WaterMarkManager getInstance() {
        return instance;
    }

    @SuppressLint({"CheckResult"})
    public void refresh() {
        ApiServices.getMasterApiService().getWaterMarkList()
                .doOnNext((Consumer<ListResponse<WaterMarkInfo>>) response -> {
                    // Empty or missing responses skip both the preload and the cache write.
                    if (response != null && !app.diary.decor.AppUtils.isEmptyObject(response.getItems())) {
                        // Preload each main image into the image cache.
                        for (WaterMarkInfo temp : response.getItems()) {
                            // downloadOnly fetches each main image into Glide's cache without a
                            // target, so later bitmap loads of the same URL can be served from it.
                            RequestBuilder requestBuilder = Glide.with(AppContext.get()).downloadOnly();
                            requestBuilder.load(temp.mMainImage);
                            requestBuilder.submit();
                        }
                    }
                }).doOnNext((Consumer<ListResponse<WaterMarkInfo>>) response -> {
            if (response != null && !app.diary.decor.AppUtils.isEmptyObject(response.getItems())) {
                String string = new Gson().toJson(response.getItems());
                // This JSON is what WaterMarkJsonLoader reads back on the next loadAll.
                TextHelper.putStringPref(AppPrefs.prefs, "water_mark_json_string", string);
            }
        }).observeOn(SchedulerProvider.mainScheduler)
                .subscribe(response -> WaterMarkManager.this.addWatermarks(response.getItems()));
    }

    public void loadAll() {
        Observable.fromCallable(new WaterMarkJsonLoader
                (this))
                .subscribeOn(SchedulerProvider.ioScheduler)
                .observeOn(SchedulerProvider.mainScheduler).
                subscribe(new ListLoadConsumer(this));
        refresh();
    }

    public void ensureLoaded() {
        // A size of 1 means only the default is present, so the network list is requested again.
        if (this.watermarks.size() == 1) {
            refresh();
        }
    }

    public final void addWatermarks(List<WaterMarkInfo> list) {
        // The size check makes the first non-empty list the only one accepted; a later list is
        // ignored, whether it is the cache list arriving after the network one or the reverse.
        if (!app.diary.decor.AppUtils.isEmptyObject(list) && this.watermarks.size() < 2) {
            for (WaterMarkInfo temp : list) {
                WaterMarkInfo s = AppUtils.scaleWaterMarkInfo(temp);
                this.watermarks.add(s);
            }
        }
    }

    public final WaterMarkInfo createDefaultWatermark() {
        WaterMarkInfo watermark = new WaterMarkInfo();
        watermark.mId = 0;
        watermark.mWidth = 107;
        watermark.mHeight = 24;
        watermark.mMainImage = "R.drawable.watermark_default_main";
        watermark.mSampleImage = "R.drawable.watermark_default_sample";
        WaterMarkInfo.ComponentsBean componentsBean = new WaterMarkInfo.ComponentsBean();
        componentsBean.mWidth = 160;
        componentsBean.mHeight = 19;
        componentsBean.mFontSize = 16;
        componentsBean.mPositionX = 4;
        componentsBean.mPositionY = 29;
        componentsBean.mType = "input";
        componentsBean.mDateFormat = "";
        componentsBean.mPlaceholder = AppUtils.getAppName();
        watermark.mComponents = new ArrayList();
        watermark.mComponents.add(componentsBean);
        return watermark;
    }
}
