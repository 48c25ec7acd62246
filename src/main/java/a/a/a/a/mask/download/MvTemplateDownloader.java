/*
 * Process-wide downloader that puts a template's resources on disk: the template archive, the
 * fonts named by its sticker items, and its mask files. Each needed piece becomes one Observable,
 * and all of them are zipped, so a single completion or failure reaches the stored callback on the
 * main thread. The archive stream posts scaled progress, logs timing analytics, checks the file's
 * MD5 and unpacks it into the template's resource folder. Only one task is held at a time, and a
 * request for a different archive cancels the running one. A per-template preference flag lets
 * later calls finish at once from the folder.
 */
package a.a.a.a.mask.download;

import app.push.core.PushUtils;
import app.storage.text.TextSource;
import app.media2.AppUtils;
import app.cache4.MainThreadPoster;
import app.font.cache.FontCache;
import app.font.cache.FontCacheCallback;
import app.font.cache2.CacheConfig;
import app.font.cache2.FontFileCache;
import a.a.a.a.mask.api.MaskApiProviderKt;
import a.a.a.a.mask.model.MaskInfo;
import app.activity.listener.MvEditCallback;
import app.log.Analytics;
import app.log.EventTracker;
import app.model.MvTemplate;
import app.v1.sticker.StickerItem;
import app.network.retrofit.SchedulerProvider;
import app.cache2.AppPrefs;
import app.cache2.CacheDirs;
import a.app.core.files.download.resumable.event.DownloadEvent;
import app.download.resumable.ResumableDownloader;
import app.download.resumable.TempDownloader;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.ObjectHelper;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;



public class MvTemplateDownloader {
    /**
     * Created lazily by getInstance and then shared by every caller.
     */
    public static MvTemplateDownloader instance;
    /**
     * Receives the current task's result; it is cleared on cancel, on failure, and after success
     * when no new task is running.
     */
    public DownloadCallback callback;
    public File mvDir;
    public long downloadStartTime;
    public Disposable downloadTask;
    /**
     * Holds the resource URL of the archive being fetched, not the template id; download compares
     * the next URL with it to skip a repeated request.
     */
    public volatile String currentTemplateId;

    public static MvTemplateDownloader getInstance() {
        if (instance == null) {
            synchronized (MvTemplateDownloader.class) {
                if (instance == null) {
                    instance = new MvTemplateDownloader();
                }
            }
        }
        return instance;
    }

    /**
     * A null template fails at once through the callback; retry only goes into the analytics
     * events.
     */
    public void download(MvTemplate mvTemplate, boolean retry, DownloadCallback callback) {
        if (mvTemplate == null) {
            if (callback != null) {
                ((MvDownloadCallback) callback).onError(new RuntimeException("mvTemplate is null"));
            }
            return;
        }
        File mvDir = CacheDirs.getMvResDir(mvTemplate.templateId);
        this.mvDir = mvDir;
        String downloadKey = "download_mv_" + mvTemplate.templateId;
        boolean downloaded = AppPrefs.prefs.getBoolean(downloadKey, false);
        // The flag and a non-empty folder are both required; onFinished is then called at once and
        // the stored callback is left as it was.
        if (downloaded && mvDir.listFiles() != null && mvDir.listFiles().length > 0) {
            if (callback != null) {
                ((MvDownloadCallback) callback).onFinished(mvDir);
            }
            return;
        }
        this.callback = callback;
        // For the same URL the new callback has already replaced the stored one, so the newer
        // caller gets the running task's result; otherwise the old task is cancelled, which clears
        // callback, so it is stored again.
        if (isDownloading()) {
            if (TextUtils.equals(mvTemplate.resourcesUrl, currentTemplateId)) {
                return;
            }
            cancelDownload();
            this.callback = callback;
        }

        FontCache fontCache = new FontCache(mvTemplate);

        // FontCache.initialized is static, so the font disk cache is set up once per process: at
        // most 20 files and 20971520 bytes (20 × 1024 × 1024, 20 MiB) under the external
        // .template_fonts folder.
        boolean fontCacheReady = FontCache.initialized;
        if (!fontCacheReady) {
            // set up the shared disk cache for template fonts once
            FontFileCache fontFileCache = FontFileCache.getInstance();
            CacheConfig.Builder config = new CacheConfig.Builder();
            config.maxCount = 20;
            File fontDir = CacheDirs.getExternalCacheSubdir(".template_fonts");
            Intrinsics.checkExpressionValueIsNotNull(fontDir, "DirUtils.getTemplateFontDir()");
            config.name = fontDir.getAbsolutePath();
            config.maxSize = 20971520;
            fontFileCache.cacheConfig = new CacheConfig(config);
            FontCache.initialized = true;
        }
        List<Observable> downloaders = new ArrayList<>();

        // A set, so a font URL shared by several items is fetched once; URLs already in the font
        // cache are skipped.
        Set<String> fontUrls = new HashSet<>();
        List<StickerItem> items = fontCache.getCache().assetsData;
        if (items != null && !items.isEmpty()) {
            int itemCount = items.size();
            for (int i = 0; i < itemCount; i++) {
                StickerItem item = items.get(i);
                String textFontUrl = item.textFontUrl;
                if (!TextUtils.isEmpty(textFontUrl)) {
                    // 如果已经缓存了，就不用下载了
                    if (FontFileCache.getInstance().hasCached(textFontUrl)) {
                        continue;
                    }
                    Intrinsics.checkExpressionValueIsNotNull(textFontUrl, "fontUrl");
                    fontUrls.add(textFontUrl);
                }
            }

            for (String fontUrl : fontUrls) {
                String destPath = FontCache.Companion.getCachedPath(fontUrl);
                    // lastOrError keeps only the final event, so the zip waits for the whole font
                    // file; a stream that emits nothing fails with NoSuchElementException.
                    Observable<DownloadEvent> source = new ResumableDownloader("font", fontUrl, destPath).fetchFile()
                            .subscribeOn(SchedulerProvider.ioScheduler).doOnNext(FontCacheCallback.INSTANCE).lastOrError().toObservable();
                    Intrinsics.checkExpressionValueIsNotNull(source, "LiulishuoProgressDownloa\u2026r()\n      .toObservable()");
                    downloaders.add(source);
            }
        }

        File[] listFiles = mvDir.listFiles();
        int fileCount = listFiles == null ? 0 : listFiles.length;
        // The archive is fetched only when the template folder is missing or empty; a non-empty
        // folder without the flag is used as it is.
        if (fileCount == 0) {
            TempDownloader templateDownloader = new TempDownloader("template", mvTemplate.resourcesUrl);
            TextSource resDownloader = templateDownloader;
            downloadStartTime = System.currentTimeMillis();
            // currentTemplateId is set only here, so a request that skips the archive leaves no
            // URL for the repeat check.
            currentTemplateId = mvTemplate.resourcesUrl;
            downloaders.add(templateDownloader.fetchFile().subscribeOn(SchedulerProvider.ioScheduler)
                    .doOnNext((Consumer<DownloadEvent>) event -> {
                        // State 1 carries progress, scaled so the bar stops at 95 before
                        // unpacking, for example (int)(60 × 95 / 100) = 57; 100 is sent only when
                        // every source has finished.
                        if(event.state == 1) {
                            if (this.callback != null) {
                                Runnable runnable = () -> {
                                    // The callback is read again when the post runs, so a callback
                                    // cleared in the meantime receives nothing.
                                    DownloadCallback currentCallback = this.callback;
                                    if (currentCallback != null) {
                                        int progress = (int) (event.progress * 95.0F / 100.0F);
                                        ((MvEditCallback) ((MvDownloadCallback) currentCallback).listener)
                                                .activity.exportProgressView
                                                .updateProgress(progress);
                                    }
                                };
                                MainThreadPoster.handler.post(runnable);
                            }


                        }else if (event.state ==2){

                                if (resDownloader instanceof TempDownloader) {
                                    // The duration counts from downloadStartTime, which is set
                                    // just before this stream is built.
                                    long durationMs = System.currentTimeMillis() - downloadStartTime;
                                    Map<String, Object> data = new ArrayMap<>();
                                    data.put("time", durationMs);
                                    data.put("retry", retry);
                                    data.put("network", CacheDirs.getNetworkType());
                                    Analytics.reporter.logEvent("State", "DownloadSuccessOk", data);
                                } else if (resDownloader instanceof ResumableDownloader) {
                                    long durationMs = System.currentTimeMillis() - downloadStartTime;
                                    Map<String, Object> data = new ArrayMap<>();
                                    data.put("time", durationMs);
                                    data.put("retry", retry);
                                    data.put("network", CacheDirs.getNetworkType());
                                    Analytics.reporter.logEvent("State", "DownloadSuccessLiulishuo", data);
                                }

                        }
                    })
                    .doOnError((Consumer<Throwable>) error -> {
                        // Failure analytics carry the same fields as success plus the error
                        // message, and the error still travels on to fail the zip.
                        if (resDownloader instanceof TempDownloader) {
                            long durationMs = System.currentTimeMillis() - downloadStartTime;
                            Map<String, Object> data = new ArrayMap<>();
                            data.put("time", durationMs);
                            data.put("retry", retry);
                            data.put("network", CacheDirs.getNetworkType());
                            data.put("error", error.getMessage());
                            Analytics.reporter.logEvent("State", "DownloadFailOk", data);
                        } else if (resDownloader instanceof ResumableDownloader) {
                            long durationMs = System.currentTimeMillis() - downloadStartTime;
                            Map<String, Object> data = new ArrayMap<>();
                            data.put("time", durationMs);
                            data.put("retry", retry);
                            data.put("network", CacheDirs.getNetworkType());
                            data.put("error", error.getMessage());
                            Analytics.reporter.logEvent("State", "DownloadFailLiulishuo", data);
                        }
                    }).lastOrError().filter((Predicate<DownloadEvent>) event -> event.file != null &&
                            event.file.exists() && TextUtils.equals(AppUtils.fileMd5(event.file), mvTemplate.resourcesMd5))
                    .doOnSuccess(event -> {
                        // Reached only when the last event's file exists and its MD5 equals
                        // resourcesMd5; otherwise the filter leaves nothing, toSingle fails, and
                        // the zip reports an error.
                        if (downloadStartTime > 0) {
                            EventTracker.reportResourceDownloadCost(mvTemplate,System.currentTimeMillis()-downloadStartTime);
                        }
                        File tempDir = new File(CacheDirs.getTempCacheDir(), "mv_" + mvTemplate.templateId);
                        FilesKt.deleteRecursively(tempDir);
                        // The old folder is removed before unpacking, so no files from an earlier
                        // copy stay behind.
                        FilesKt.deleteRecursively(mvDir);
                        PushUtils.unzipFile(event.file, tempDir);
                        // A lone top-level folder is flattened into mvDir, several entries are
                        // copied as they are, and a lone file is not copied.
                        if(tempDir.listFiles()!=null){
                            if(tempDir.listFiles().length==1){
                                File dir=tempDir.listFiles()[0];
                                if(dir.isDirectory()){
                                    PushUtils.copyDirectory(dir, mvDir);

                                }
                            }else if(tempDir.listFiles().length>1){
                                PushUtils.copyDirectory(tempDir, mvDir);

                            }
                        }
                        FilesKt.deleteRecursively(tempDir);


                    }).toSingle().toObservable());
        }

        Observable maskDownload = null;
        long maskTemplateId = mvTemplate.maskTemplate;
                // A mask stream is added only when masks are enabled for this template and the
                // stored config is missing or its file fails the MD5 check.
                if (MaskDownloader.MaskFileHelper.isEnabled(mvTemplate)) {
                    MaskInfo config = AppPrefs.getMaskConfig(maskTemplateId);
                    if (config == null || !MaskDownloader.MaskFileHelper.isValidMaskFile(maskTemplateId, config.getResourcesMd5())) {
                        maskDownload =
                                MaskApiProviderKt.getMaskApi()
                                        .getMaskById(maskTemplateId)
                                        .flatMap(new MaskDownloadMapper(new MaskDownloader(), maskTemplateId), false, Integer.MAX_VALUE);
                    }
                }
        if (maskDownload != null) {
            downloaders.add(maskDownload);
        }
        // zip over an empty list completes without emitting, so one finished event is added to
        // make sure onFinished is still reached.
        if (downloaders.isEmpty()) {
            downloaders.add(Observable.just(new DownloadEvent(2, 100, null)));
        }

        // all sources are zipped into a single completed event
        Function<Object[], DownloadEvent> zipper = events -> new DownloadEvent(2, 100, null);
        ObjectHelper.requireNonNull(zipper, "zipper is null");
        ObjectHelper.requireNonNull(downloaders, "sources is null");
        // zip emits once, after every source has produced one item; an error in any source
        // disposes the others and goes to the error consumer.
        downloadTask = Observable.zip((Iterable) downloaders, zipper).observeOn(SchedulerProvider.mainScheduler)
                .subscribe((Consumer<DownloadEvent>) event -> {
                    // The flag is stored before onFinished, so later calls take the cache path.
                    // Callback and current id are cleared 100 ms later, after onFinished has run,
                    // unless another download has started by then.
                    if(event.state ==2) {
                        AppPrefs.putBoolean("download_mv_" + mvTemplate.templateId, true);
                        DownloadCallback currentCallback = this.callback;
                        if (currentCallback != null) {
                            ((MvDownloadCallback) currentCallback).onProgress(100);
                        }
                        Runnable runnable = () -> {
                            if (currentCallback != null) {
                                ((MvDownloadCallback) currentCallback).onFinished(mvDir);
                            }
                            if (!isDownloading()) {
                                currentTemplateId = null;
                                this.callback = null;
                            }
                            EventTracker.reportResourceReady("direct_download");
                        };
                        MainThreadPoster.handler.postDelayed(runnable, 100L);
                    }
                }, (Consumer<Throwable>) error -> {
                            // Failures from any source, fonts and masks included, are reported
                            // with the archive's URL and MD5.
                            EventTracker.reportFileDownloadFailed(mvTemplate.resourcesUrl,mvTemplate.resourcesMd5,"",error.getMessage());
                            DownloadCallback currentCallback = this.callback;
                            if (currentCallback != null) {
                                ((MvDownloadCallback) currentCallback).onError(error);
                            }
                            // Callback and id are cleared right away here, with no delay as on
                            // success, so a retry starts from an empty state.
                            this.callback = null;
                            currentTemplateId = null;
                        }
                );

    }


    /**
     * True while a task is held and is not yet disposed.
     */
    public boolean isDownloading() {
        return downloadTask != null && !downloadTask.isDisposed();
    }

    /**
     * Disposes the held task and drops the task, the callback and the current id, so no
     * further events reach the old caller.
     */
    public void cancelDownload() {
        // Returns at once when no live task is held, so callback and id then stay as they are.
        if (!isDownloading()) {
            return;
        }
        downloadTask.dispose();

        downloadTask = null;
        callback = null;
        currentTemplateId = null;
    }

    /**
     * Marker type with no members; every caller here casts it to MvDownloadCallback.
     */
    public interface DownloadCallback {
    }
}
