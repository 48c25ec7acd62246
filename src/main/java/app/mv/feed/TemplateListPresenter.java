/*
 * Loads the templates of one catalog, caching and reordering them. Catalog -1 loads the first page
 * of favorite templates; any other id loads that catalog's template library. Each non-null result
 * is saved to a per-catalog JSON file, and any failure falls back to that file. Except for the
 * favorites, catalog 329, or when AppSettings.isEnabled is set, the list is then reordered so a
 * catalog keeps one order through the day. The first load of a day moves recorded templates to the
 * end and saves the resulting id order under a key for that day and catalog. Later loads that day
 * sort to the saved order.
 */
package app.mv.feed;

import app.api.service.ApiServices;
import app.cache2.CacheDirs;
import app.cache.media.CharsetUtils;
import app.model.MvTemplate;
import app.network.response.ListResponse;
import app.network.retrofit.SchedulerProvider;
import app.push.core.PushUtils;
import app.res.AppSettings;
import app.template.TemplateHelper;
import app.template.upload.ShowedTemplateCache;
import app.template.upload.ShowedTemplateIdListToken;
import app.text2.TextHelper;
import app.ui.adapter.JsonUtils;
import app.ui.list.ListViewModel;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * 模版列表 ViewModel 处理模版列表数据业务流程
 */
public class TemplateListPresenter extends ListViewModel<MvTemplate> {
    // 模版列表分组 ID
    public long catalogId;

    @Override
    public Observable<List<MvTemplate>> loadPage(boolean isRefresh, boolean showLoading) {
        // Every call reloads the whole list regardless of isRefresh. The cache file name below
        // reads the catalogId field, while the request and the sorting use the argument; through
        // loadPage both hold the same value.
        return loadTemplates(catalogId);
    }


    /**
     * 设置分组 ID
     *
     * @param catalogId 分组 ID
     */
    public void setCatalogId(long catalogId) {
        this.catalogId = catalogId;
    }

    /**
     * 加载模版列表，按分组 ID
     *
     * @param catalogId 模版分组ID
     * @return 模版列表数据
     */
    public Observable<List<MvTemplate>> loadTemplates(final long catalogId) {

        // Whichever source is chosen, the chain below runs the request, the file I/O and the
        // sorting on the io scheduler, and delivers on the main scheduler.
        Observable<List<MvTemplate>> result;
        if (catalogId == -1L) { // 历史表示为 模板收藏
            // A fresh paged presenter per call starts at cursor 0, so only one page of up to 100
            // favorites is loaded.
            PagedTemplatePresenter pagedTemplatePresenter = new MvTemplatePagedPresenter();
            pagedTemplatePresenter.pageSize = 100; // 拉取收藏的模版时，加载更多
            result = pagedTemplatePresenter.fetchFirstPage();
        } else {
            result = ApiServices.INSTANCE.getMasterApiService()
                    .getTemplateLibrary(catalogId, TemplateHelper.supportedVersion)
                    .map((Function<ListResponse<MvTemplate>, List<MvTemplate>>) ListResponse::getItems);
        }

        // The write sits in doOnNext, so if it throws, the error reaches the onErrorReturn below
        // and the list is read back from the file instead.
        return result.doOnNext(new Consumer<List<MvTemplate>>() {
            @Override
            public void accept(List<MvTemplate> mvTemplates) throws Exception {
                if (mvTemplates != null) {
                    // 拉取数据后缓存到文件
                    File file = new File(CacheDirs.getTemplateLibraryCacheDir(), TextHelper.appendLongAndString(new StringBuilder(), TemplateListPresenter.this.catalogId, "_cache.json"));
                    PushUtils.writeStringToFile(file, JsonUtils.toJson(mvTemplates));
                }
            }
        }).onErrorReturn(new Function<Throwable, List<MvTemplate>>() {
            @Override
            public List<MvTemplate> apply(Throwable throwable) throws Exception {
                // 失败读取缓存
                String jsonString = PushUtils.readFileToString(new File(CacheDirs.getTemplateLibraryCacheDir(), TextHelper.appendLongAndString(new StringBuilder(), TemplateListPresenter.this.catalogId, "_cache.json")), CharsetUtils.forName("utf-8"));
                List<MvTemplate> cachedTemplates = (List<MvTemplate>) JsonUtils.fromJson(jsonString, new CachedTemplateListType(TemplateListPresenter.this).getType());
                // A null or empty cache throws, so the subscriber receives an error when both the
                // request and the cache come up empty.
                if (cachedTemplates == null || cachedTemplates.isEmpty()) {
                    throw new Exception("no cache");
                }
                return cachedTemplates;
            }
        }).map(new Function<List<MvTemplate>, List<MvTemplate>>() {
            @SuppressLint("CheckResult")
            @Override
            public List<MvTemplate> apply(List<MvTemplate> templates) {

                // 为 true 时不做排序
                boolean isSorted = AppSettings.isEnabled;
                // 收藏分组和 329 分组不需要排序
                if (catalogId != -1 && catalogId != 329 && !isSorted) {
                    ShowedTemplateCache showedTemplateCache = ShowedTemplateCache.getInstance();
                    // The key joins SortTemplateIdSet, the formatted current day and the catalog
                    // id. Each catalog therefore keeps one saved order per day, and a new day
                    // starts without one.
                    String date = showedTemplateCache.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
                    String json = showedTemplateCache.prefs.getString("SortTemplateIdSet" + date + catalogId, null);
                    ArrayList<Long> showedIds;
                    if (!TextUtils.isEmpty(json)) {
                        try {
                            // Unparsable saved JSON is treated like a missing order.
                            showedIds = (ArrayList<Long>) showedTemplateCache.gson.fromJson(json, new ShowedTemplateIdListToken(showedTemplateCache).getType());
                        } catch (Exception e) {
                            e.printStackTrace();
                            showedIds = null;
                        }
                    } else {
                        showedIds = null;
                    }

                    // 使用缓存的模版数据沿用同样的顺序
                    if (showedIds != null && !showedIds.isEmpty()) {
                        final ArrayList<Long> sortIds = showedIds;
                        // Example: saved ids 7, 3, 9 and templates 3, 5, 7 give indices 1, 13, 0,
                        // so the order becomes 7, 3, 5. Ids missing from the saved list share size
                        // plus 10 and keep their relative order, because Collections.sort is
                        // stable.
                        Collections.sort(templates, new Comparator<MvTemplate>() {
                            @Override
                            public int compare(MvTemplate o1, MvTemplate o2) {
                                // 缓存未包含的排在后面
                                int index1 = sortIds.indexOf(o1.templateId);
                                index1 = index1 < 0 ? sortIds.size() + 10 : index1;

                                int index2 = sortIds.indexOf(o2.templateId);
                                index2 = index2 < 0 ? sortIds.size() + 10 : index2;

                                return index1 - index2;
                            }
                        });
                    } else {
                        // 没有当天的缓存顺序时，把记录中的模版移到末尾，并记录本次顺序
                        ArrayList<Long> recordedIds = ShowedTemplateCache.getInstance().getShowedTemplateIds();
                        // Example: templates A, B, C, D with recorded ids C then A become B, D, C,
                        // A. Recorded ids not in the list are skipped. The list is edited in place
                        // here and by the sort above, so it must be modifiable.
                        if (recordedIds != null && !recordedIds.isEmpty()) {
                            // 需要移到末尾的模版
                            final List<MvTemplate> movingTemplates = new ArrayList<>();
                            for (Long item : recordedIds) {
                                MvTemplate template = findTemplate(templates, item);
                                if (template != null) {
                                    templates.remove(template);
                                    movingTemplates.add(template);
                                }
                            }
                            if (!movingTemplates.isEmpty()) {
                                templates.addAll(movingTemplates);
                            }
                        }
                        // This chain has no scheduler, so it runs to completion before the map
                        // returns and saves the order just produced. An empty list is stored as an
                        // empty string, which the isEmpty check above reads as no order.
                        Observable.fromIterable(templates)
                                .map((Function<MvTemplate, Long>) input -> input.templateId)
                                .toList()
                                .subscribe(new Consumer<List<Long>>() {
                                    @Override
                                    public void accept(List<Long> list) {
                                        ShowedTemplateCache cache = ShowedTemplateCache.getInstance();
                                        String day = cache.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
                                        if (list != null && !list.isEmpty()) {
                                            cache.prefs.edit().putString("SortTemplateIdSet" + day + catalogId, cache.gson.toJson(list)).apply();
                                        } else {
                                            cache.prefs.edit().putString("SortTemplateIdSet" + day + catalogId, "").apply();
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        throwable.printStackTrace();
                                    }
                                });
                    }
                }
                return templates;
            }
        }).subscribeOn(SchedulerProvider.ioScheduler).observeOn(SchedulerProvider.mainScheduler);

    }

    /**
     * Linear scan that returns the first template whose id matches, or null for an empty list or
     * no match.
     */
    public final MvTemplate findTemplate(List<MvTemplate> templates, Long item) {
        if (templates == null || templates.isEmpty()) {
            return null;
        }

        for (MvTemplate t : templates) {
            if (t.templateId == item) {
                return t;
            }
        }
        return null;
    }
}
