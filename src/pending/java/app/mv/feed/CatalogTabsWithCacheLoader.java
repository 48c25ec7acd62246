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
import app.ui.adapter.SharedLocks;

import com.kwai.mv.component.widget.MultiTabHost;
import com.braderia.gifshow.bean.Catalog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import y.a.h;
import y.a.t.d;

public class CatalogTabsWithCacheLoader extends DisposableViewModel {
    /**
     * 加载模板分组
     */
    public h<List<MultiTabHost.TabData>> loadCatalogTabs() {

        return ApiServices.getMasterApiService2()
                .getCatalogsByVersion(TemplateHelper.supportedVersion)
                .b((y.a.t.d<ListResponse<Catalog>, List<Catalog>>) ListResponse::getItems)
                .c(new d<Throwable, List<Catalog>>() {
                    @Override
                    public List<Catalog> a(Throwable throwable) throws Exception {
                        // A missing or empty cache raises "no cache", which reaches the last
                        // handler below.
                        String jsonString = PushUtils.readTextFile(new File(CacheDirs.getTemplateLibraryCacheDir(), "catalogs_cache.json"), CharsetUtils.forName("utf-8"));
                        List<Catalog> cachedCatalogs = (List<Catalog>) SharedLocks.lock.a(jsonString, new CatalogListType(CatalogTabsWithCacheLoader.this).b);
                        if (cachedCatalogs == null || cachedCatalogs.isEmpty()) {
                            throw new Exception("no cache");
                        }
                        return cachedCatalogs;
                    }
                })
                .b(new y.a.t.d<List<Catalog>, List<MultiTabHost.TabData>>() {
                    @Override
                    public List<MultiTabHost.TabData> a(List<Catalog> catalogs) {
                        List<MultiTabHost.TabData> tabs = new ArrayList<>();
                        // 模板收藏
                        String collect = AppContext.get().getString(StringRes.collect);
                        // The favourites tab is first, with type 0 and id -1, matching the id
                        // loadTemplates treats as favourites.
                        tabs.add(new MultiTabHost.TabData(0, collect, -1L));
                        if (catalogs != null) {
                            // Every list that reaches here is rewritten to the cache, including
                            // one just read from it.
                            File file = new File(CacheDirs.getTemplateLibraryCacheDir(), "catalogs_cache.json");
                            PushUtils.writeTextFile(file, SharedLocks.lock.a(catalogs));
                            for (Catalog catalog : catalogs) {
                                tabs.add(new MultiTabHost.TabData(1, catalog.name, catalog.id, catalog.icon));
                            }
                        }

                        return tabs;
                    }
                })
                .c(new d<Throwable, List<MultiTabHost.TabData>>() {
                    @Override
                    public List<MultiTabHost.TabData> a(Throwable throwable) throws Exception {
                        // Any earlier Throwable, including a failed cache write, ends here with
                        // one tab of id -1 labelled from the history string.
                        String history = ResourceUtils.getString2(StringRes.history, new Object[0]);
                        return Collections.singletonList(new MultiTabHost.TabData(0, history, -1L));
                    }
                })
                .b(SchedulerProvider.ioScheduler)
                .a(SchedulerProvider.mainScheduler);
    }
}
