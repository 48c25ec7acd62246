/*
 * Builds the tab list for the catalog strip from the text categories request. The response is
 * reduced to its items, then a leading favorites tab (type 0, empty title, id -1) is added,
 * followed by one type 1 tab per catalog with its name and id. Any failure, whether in the request
 * or in the mapping, still yields a list holding just the favorites tab. Results are observed on
 * the main scheduler.
 */
package app.mv.feed;

import app.api.service.ApiServices;
import app.base.DisposableViewModel;
import app.network.response.ListResponse;
import app.network.retrofit.SchedulerProvider;

import com.kwai.mv.component.widget.MultiTabHost;
import com.braderia.gifshow.bean.Catalog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class CatalogTabsLoader extends DisposableViewModel {

    /**
     * 加载模板分组
     */
    public Observable<List<MultiTabHost.TabData>> loadCatalogTabs() {

        return ApiServices.INSTANCE.getMasterApiService()
            .getTextCategories()
            .map((Function<ListResponse<Catalog>, List<Catalog>>) ListResponse::getItems)
            .map(new Function<List<Catalog>, List<MultiTabHost.TabData>>() {
                @Override
                public List<MultiTabHost.TabData> apply(List<Catalog> catalogs) {
                    List<MultiTabHost.TabData> tabs = new ArrayList<>();
                    // 模板收藏
                    tabs.add(new MultiTabHost.TabData(0, "", -1L));
                    for (Catalog catalog : catalogs) {
                        tabs.add(new MultiTabHost.TabData(1, catalog.name, catalog.id));
                    }
                    return tabs;
                }
            })
            .onErrorResumeNext((ObservableSource<List<MultiTabHost.TabData>>) observer -> {
                // A null item list makes the loop above throw, and that also lands here, so
                // subscribers get the single-tab list instead of an error.
                List<MultiTabHost.TabData> tabs = new ArrayList<>();
                // 模板收藏
                tabs.add(new MultiTabHost.TabData(0, "", -1L));
                observer.onNext(tabs);
                observer.onComplete();
            })
            .observeOn(SchedulerProvider.mainScheduler);

    }
}
