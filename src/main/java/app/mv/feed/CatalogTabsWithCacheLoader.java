/*
 * Loads the template catalog tabs from the network and falls back to the last catalog list saved
 * in catalogs_cache.json under the template library cache dir. A successful list, fresh or read
 * back from that file, is written back to the file. It is then turned into a favorites tab of id
 * -1 titled by the collect string, followed by one type 1 tab per catalog with its icon. The
 * request and all file work run on the io scheduler, and results arrive on the main scheduler.
 */
package app.mv.feed;

import app.api.service.ApiServices;
import app.base.DisposableViewModel;
import app.cache.ResourceUtils;
import app.cache.media.CharsetUtils;
import app.cache2.CacheDirs;
import app.network.response.ListResponse;
import app.network.retrofit.SchedulerProvider;
import app.push.core.PushUtils;
import app.res.AppContext;
import app.res.StringRes;
import app.template.TemplateHelper;
import app.ui.adapter.JsonUtils;

import com.kwai.mv.component.widget.MultiTabHost;
import com.braderia.gifshow.bean.Catalog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class CatalogTabsWithCacheLoader extends DisposableViewModel {
    /**
     * 加载模板分组
     */
    public Observable<List<MultiTabHost.TabData>> loadCatalogTabs() {

        return ApiServices.INSTANCE.getMasterApiService()
                .getTemplateCategories(TemplateHelper.supportedVersion)
                .map((Function<ListResponse<Catalog>, List<Catalog>>) ListResponse::getItems)
                .onErrorReturn(new Function<Throwable, List<Catalog>>() {
                    @Override
                    public List<Catalog> apply(Throwable throwable) throws Exception {
                        // Reached when the request or the items mapping fails. A null or empty
                        // parse result throws, which skips the tab mapping and goes straight to
                        // the final fallback.
                        String jsonString = PushUtils.readFileToString(new File(CacheDirs.getTemplateLibraryCacheDir(), "catalogs_cache.json"), CharsetUtils.forName("utf-8"));
                        List<Catalog> cachedCatalogs = (List<Catalog>) JsonUtils.fromJson(jsonString, new CatalogListType(CatalogTabsWithCacheLoader.this).getType());
                        if (cachedCatalogs == null || cachedCatalogs.isEmpty()) {
                            throw new Exception("no cache");
                        }
                        return cachedCatalogs;
                    }
                })
                .map(new Function<List<Catalog>, List<MultiTabHost.TabData>>() {
                    @Override
                    public List<MultiTabHost.TabData> apply(List<Catalog> catalogs) throws Exception {
                        List<MultiTabHost.TabData> tabs = new ArrayList<>();
                        // 模板收藏
                        String collect = AppContext.get().getString(StringRes.collect);
                        tabs.add(new MultiTabHost.TabData(0, collect, -1L));
                        // The network result and the cache result both pass through here, so each
                        // successful load rewrites the cache file. A failed write is swallowed so
                        // the tabs are still built.
                        if (catalogs != null) {
                            File file = new File(CacheDirs.getTemplateLibraryCacheDir(), "catalogs_cache.json");
                            try {
                                PushUtils.writeStringToFile(file, JsonUtils.toJson(catalogs));
                            } catch (Exception ignored) {
                            }
                            for (Catalog catalog : catalogs) {
                                // Unlike the text category tabs, these tabs also carry the catalog
                                // icon.
                                tabs.add(new MultiTabHost.TabData(1, catalog.name, catalog.id, catalog.icon));
                            }
                        }

                        return tabs;
                    }
                })
                .onErrorReturn(new Function<Throwable, List<MultiTabHost.TabData>>() {
                    @Override
                    public List<MultiTabHost.TabData> apply(Throwable throwable) throws Exception {
                        // Any earlier Throwable, other than a failed cache write, ends here with
                        // one tab of id -1 labelled from the history string.
                        String history = ResourceUtils.getString(StringRes.history, new Object[0]);
                        return Collections.singletonList(new MultiTabHost.TabData(0, history, -1L));
                    }
                })
                .subscribeOn(SchedulerProvider.ioScheduler)
                .observeOn(SchedulerProvider.mainScheduler);

    }
}
