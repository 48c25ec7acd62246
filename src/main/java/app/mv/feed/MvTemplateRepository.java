/*
 * Records which MV templates have been shown, picks which entry of a template feed to present, and
 * loads template lists from three sources. markShown appends an id to the comma-separated
 * "ShowTemplate" preference in the background, and findNextUnshownIndex parses that same key to
 * skip templates already seen. loadTemplates concatenates the newest cached JSON file, the bundled
 * asset list and a remote fetch, so a subscriber may receive up to three lists in that order. The
 * remote step also writes each non-empty result as a new cache file, which later calls read first.
 * A positive lastShownId overrides every other selection rule.
 */
package app.mv.feed;

import app.cache.media.AssetUtils;
import app.cache.media.CharsetUtils;
import app.cache2.AppPrefs;
import app.api.service.ApiServices;
import app.base.DisposableViewModel;
import app.diary.decor.AppUtils;
import app.model.MvTemplate;
import app.v1.sticker.TemplateTag;
import app.network.retrofit.SchedulerProvider;
import app.push.core.PushUtils;
import app.res.AppContext;
import app.template.TemplateHelper;
import app.template.upload.ShowedTemplateCache;
import app.text2.TextHelper;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.internal.functions.ObjectHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class MvTemplateRepository extends DisposableViewModel {
    /**
     * Shared for parsing both the cached file and the bundled asset, and for serializing remote
     * results into new cache files.
     */
    public Gson gson = new Gson();
    /**
     * -1 means no template to return to; indexOfLastShown ignores any value of 0 or below, so such
     * an id is never matched.
     */
    public long lastShownId = -1;

    // 记录已展示过的模板 id（逗号分隔保存在 ShowTemplate 中）
    @SuppressLint("CheckResult")
    public static void markShown(MvTemplate template) {
        // The in-memory mark happens at once on the caller's thread, before the preference string
        // is updated on the IO scheduler.
        ShowedTemplateCache.getInstance().markShowed(template.templateId);
        // The callable returns the template only because fromCallable needs a value; the
        // subscription's result is not used.
        Observable.fromCallable((Callable<MvTemplate>) () -> {
            // Locking on the class makes the read-parse-append-write of the preference string one
            // step, so two concurrent calls cannot each read the old string and lose the other's
            // id.
            synchronized (MvTemplateRepository.class) {
            String printTemplate = AppPrefs.getShowTemplate();
            List<Long> templateList = new ArrayList<>();
            if (!TextUtils.isEmpty(printTemplate)) {
                String[] split = printTemplate.split(",");
                for (String s : split) {
                    // Pieces that are not numbers are dropped, e.g. "12,,34" splits into "12", ""
                    // and "34"; the empty piece fails to parse and the list becomes [12, 34].
                    try {
                        templateList.add(Long.parseLong(s));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // An id already present is not added again, so the preference is only rewritten when
            // it gains a new id.
            if (!templateList.contains(template.templateId)) {
                templateList.add(template.templateId);

                // Joins the list with commas: every item but the last gets a trailing comma, then
                // the last is appended, e.g. [12, 34] gives "12,34". The list cannot be empty here
                // because an id was just added.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < templateList.size() - 1; i++) {
                    long item = templateList.get(i);
                    sb.append(String.valueOf(item));
                    sb.append(",");
                }
                sb.append(templateList.get(templateList.size() - 1));
                String temp = sb.toString();

                TextHelper.putStringPref(AppPrefs.prefs, "ShowTemplate", temp);
            }
            return template;
            }
        }).subscribeOn(SchedulerProvider.ioScheduler).subscribe();
    }

    /**
     * Linear scan returning the first position whose templateId equals lastShownId, or -1 when
     * lastShownId is not positive or no entry matches.
     */
    public int indexOfLastShown(List<MvTemplate> templateList) {
        if(lastShownId > 0){
            for (int i = 0; i < templateList.size(); i++) {
                if (lastShownId == templateList.get(i).templateId) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 找到要展示的模板位置：优先上次展示的，其次未展示过的新模板，再次为 order 最高的未展示模板，否则取中间
     *
     * @param feedList 待使用的模板列表
     * @return index
     */
    public int findNextUnshownIndex(List<MvTemplate> feedList) {
        // An empty feed yields 0, so callers get a fixed index without any preference read.
        if (AppUtils.isEmptyObject(feedList)) {
            return 0;
        }
        // First rule: go back to the last shown template if it is still in the feed.
        int res = indexOfLastShown(feedList);
        if (res >= 0) {
            return res;
        }
        // Parses the same "ShowTemplate" key markShown writes, skipping pieces that are not
        // numbers in the same way.
        String printTemplate = AppPrefs.prefs.getString("ShowTemplate", "");
        List<Long> templateList = new ArrayList<>();
        if (!TextUtils.isEmpty(printTemplate)) {
            String[] split = printTemplate.split(",");
            for (String s : split) {
                try {
                    templateList.add(Long.parseLong(s));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Second rule: the first NEW-tagged template not yet shown wins, in feed order, before any
        // ranking by order.
        for (int i = 0; i < feedList.size(); i++) {
            MvTemplate mvTemplate = feedList.get(i);
            if (mvTemplate.showTag == TemplateTag.NEW) {
                if (!templateList.contains(mvTemplate.templateId)) {
                    return i;
                }
            }
        }
        // Sorting a copy keeps feedList's positions intact, since the returned value must be an
        // index into feedList.
        List<MvTemplate> copyList = new ArrayList<>(feedList);
        Collections.sort(copyList, new Comparator<MvTemplate>() {
            @Override
            public int compare(MvTemplate left, MvTemplate right) {
                double leftOrder = left.order;
                double rightOrder = right.order;
                // Larger order sorts first (descending); Collections.sort is stable, so templates
                // with equal order keep their feed order.
                if (leftOrder > rightOrder) {
                    return -1;
                } else if (leftOrder < rightOrder) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        for (MvTemplate mvTemplate : copyList) {
            if (!templateList.contains(mvTemplate.templateId)) {
                // Third rule: the highest-order unshown template, mapped back to its feed
                // position. Example: orders [1.0, 5.0, 3.0] with the 5.0 template shown sort to
                // 5.0, 3.0, 1.0; the first unshown is 3.0, so the result is 2.
                return feedList.indexOf(mvTemplate);
            }
        }
        // Every template was shown: fall back to the middle, e.g. size 5 gives 2 and size 4 gives
        // 2.
        return feedList.size() / 2;
    }

    public Observable<List<MvTemplate>> loadTemplates() {
        // getDir creates the private directory if it does not exist; the remote step writes into
        // the same directory.
        File mvTemplateDir = AppContext.getContext().getDir("mv_template_configure", Context.MODE_PRIVATE);
        Observable<List<MvTemplate>> tempFetcher = Observable.create((ObservableOnSubscribe<List<MvTemplate>>) emitter -> {
            List<MvTemplate> templateList = null;
            File newestFile = null;
            File[] allTempJsonFile = mvTemplateDir.listFiles();
            if (allTempJsonFile != null) {
                // Picks the file with the latest lastModified; on a tie the file seen first stays,
                // because only a strictly later time replaces it.
                for (File file : mvTemplateDir.listFiles()) {
                    if (newestFile == null || newestFile.lastModified() < file.lastModified()) {
                        newestFile = file;
                    }
                }
            }
            if (newestFile != null) {
                try {
                    String json = PushUtils.readFileToString(newestFile, "utf-8");
                    templateList = TemplateHelper.filterValidTemplates(
                            gson.fromJson(json, new TemplateListType2(this).getType()), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (templateList != null && !templateList.isEmpty()) {
                //获取缓存里的，将缓存的列表返回
                emitter.onNext(templateList);
                // After the cache has supplied a list, the bundled asset is turned off. Since
                // concatArray subscribes to buildInFetcher only after this completes, the asset is
                // skipped in this same call as well as later ones.
                TextHelper.putBooleanPref(AppPrefs.prefs, "UseBuildInJson", false);
            }
            emitter.onComplete();
        }).subscribeOn(SchedulerProvider.ioScheduler);

        Observable<List<MvTemplate>> buildInFetcher = Observable.create((ObservableOnSubscribe<List<MvTemplate>>) emitter -> {
            // Defaults to true, so the bundled list is used until the cache has produced a
            // non-empty list once.
            if (AppPrefs.prefs.getBoolean("UseBuildInJson", true)) {
                List<MvTemplate> templateList = null;
                try {
                    String json = AssetUtils.readText("build_in_mv_template.json");
                    templateList = TemplateHelper.filterValidTemplates(
                            gson.fromJson(json, new TemplateListType2(this).getType()), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (templateList != null && !templateList.isEmpty()) {
                    //获取到了本地的模板的内置缓存，将缓存的列表返回
                    for (MvTemplate template : templateList) {
                        // Copies score into order so that findNextUnshownIndex ranks bundled
                        // templates by their score.
                        template.order = template.score;
                    }
                    emitter.onNext(templateList);
                }
            }
            emitter.onComplete();
        }).subscribeOn(SchedulerProvider.ioScheduler);

        // Remote chain: request candidates for TemplateHelper.supportedVersion, extract and map
        // the payload, wait 300 ms, filter, then persist the result as a new cache file.
        Observable<List<MvTemplate>> remoteFetcher = ApiServices.INSTANCE.getMasterApiService()
                .getCandidateTemplates(TemplateHelper.supportedVersion)
                .map(new OperationDataExtractor(this))
                .map(new OperationTemplateMapper(this))
                .delay(300, TimeUnit.MILLISECONDS)
                .map(templateList -> {
                    templateList = TemplateHelper.filterValidTemplates(templateList, false);
                    if (!templateList.isEmpty()) {
                        File savedTemplateDir = AppContext.getContext().getDir("mv_template_configure", Context.MODE_PRIVATE);
                        // Named by the current time in milliseconds; the reader picks by
                        // lastModified, not by name.
                        File newTempJsonFile = new File(savedTemplateDir, System.currentTimeMillis() + ".json");
                        String json = gson.toJson(templateList);
                        PushUtils.writeString(newTempJsonFile, json, CharsetUtils.UTF_8, false);
                        // Keeps the cache at five files: once a write brings the count above five,
                        // the single oldest file is deleted, e.g. 6 files drop back to 5. Only one
                        // file is removed per write.
                        if (savedTemplateDir.listFiles() != null && savedTemplateDir.listFiles().length > 5) {
                            File oldestFile = null;
                            for (File file : savedTemplateDir.listFiles()) {
                                if (oldestFile == null || oldestFile.lastModified() > file.lastModified()) {
                                    oldestFile = file;
                                }
                            }
                            if (oldestFile != null) {
                                AppUtils.deleteQuietly(oldestFile);
                            }
                        }
                    }
                    // Unlike the two local sources, this one emits even when filtering leaves an
                    // empty list.
                    return templateList;
                });
        ObjectHelper.requireNonNull(tempFetcher, "source1 is null");
        ObjectHelper.requireNonNull(buildInFetcher, "source2 is null");
        ObjectHelper.requireNonNull(remoteFetcher, "source3 is null");
        // concatArray subscribes to each source only after the previous one completes, so the
        // network request starts after both local reads finish. A remote error reaches the
        // subscriber after any local lists were already delivered.
        return Observable.concatArray(new ObservableSource[]{tempFetcher, buildInFetcher, remoteFetcher});

    }
}
