/*
 * Decides where an edit task's template files come from and reports the result through the
 * callback. It tries these sources in order: two test-API shortcuts that unpack or copy a local
 * path, a cached output folder already marked complete in preferences, a pre-downloaded archive
 * whose MD5 matches, and finally the shared downloader. The downloading flag records that this
 * controller started the shared downloader's current task. The retrying flag lets the failure
 * dialog tell a retry apart from a plain dismissal.
 */
package a.a.a.a.mask.download;

import app.push.core.PushUtils;
import app.media2.AppUtils;
import app.res.AppContext;
import app.mv.edit.MvEditState;
import app.activity.listener.MvEditCallback;
import app.log.EventTracker;
import app.model.MvTemplate;
import app.network.retrofit.SchedulerProvider;
import app.cache2.AppPrefs;
import app.cache2.CacheDirs;
import app.cache2.TestApiConfig;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.kwai.mv.activity.MvEditActivity;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import kotlin.io.FilesKt;

public class MvDownloadController {

    /**
     * Marker type with no members; loadMv and the download callback cast every instance to
     * MvEditCallback.
     */
    public interface LoadCallback{

    }

    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public MvEditState mvTask;
    public final MvEditActivity activity;
    /**
     * Set when this controller asks the shared downloader to fetch, and cleared on success,
     * failure or cancel.
     */
    public volatile boolean downloading = false;
    public boolean retrying = false;
    public MvDownloadController(MvEditActivity activity) {
        this.activity = activity;
    }


    /**
     * Returns without any callback when there is no task or output folder; retry is only passed on
     * to the downloader, which adds it to its analytics events.
     */
    public void loadMv(boolean retry, LoadCallback callback) {
        if (mvTask == null) {
            return;
        }
        if (mvTask.outputFile == null) {
            return;
        }
        // With the test API on, a video MD5 of FromTools makes resourcesUrl a local archive path,
        // which is unpacked into a cleared output folder.
        if (TestApiConfig.isTestApiEnabled()&&"FromTools".equalsIgnoreCase(mvTask.exporter.videoMd5)) {
            FilesKt.deleteRecursively(mvTask.outputFile);
            PushUtils.unzipFile(new File(mvTask.exporter.resourcesUrl), mvTask.outputFile);
            ((MvEditCallback) callback).onLoaded(mvTask.outputFile);
            return;
        }
        if (TestApiConfig.isTestApiEnabled()&&"test".equals(mvTask.exporter.resourcesMd5)) {
            FilesKt.deleteRecursively(mvTask.outputFile);
            PushUtils.copyDirectory(new File(mvTask.exporter.resourcesUrl), mvTask.outputFile);
            ((MvEditCallback) callback).onLoaded(mvTask.outputFile);
            return;
        }
        // listFiles returns null for a missing or unreadable folder; a non-empty folder counts as
        // ready only with the per-template flag, and without it the files are loaded again.
        if (mvTask.outputFile.listFiles() != null && mvTask.outputFile.listFiles().length > 0) {
            String downloadKey = "download_mv_" + mvTask.exporter.templateId;
            boolean downloadedMv = AppPrefs.prefs.getBoolean(downloadKey, false);
            if (downloadedMv) {
                ((MvEditCallback) callback).onLoadStateChanged(true);
                ((MvEditCallback) callback).onLoaded(mvTask.outputFile);
                EventTracker.reportResourceReady("cache");
                return;
            }
        }
        ((MvEditCallback) callback).onLoadStateChanged(false);

        File preDownload = null;
        MvTemplate mvTemplate = mvTask.exporter;
        if (mvTemplate!= null) {
            // The pre-download file is named by the MD5 of the resource URL inside the private
            // pre_download folder; if its content MD5 differs from resourcesMd5, it is deleted and
            // the network path is taken.
            preDownload = new File(AppContext.getInstance().getDir("pre_download", Context.MODE_PRIVATE), AppUtils.md5(mvTemplate.resourcesUrl));
            if (!TextUtils.equals(AppUtils.fileMd5(preDownload), mvTemplate.resourcesMd5)) {
                preDownload.delete();
                preDownload = null;
            }
        }
        if (preDownload != null) {
            ((MvEditCallback) callback).updateProgress(98);
            File preDownloaded = preDownload;
            Observable.create((ObservableOnSubscribe<Object>) emitter -> {
                        File unzipDir = new File(CacheDirs.getTempCacheDir(), "mv_" + mvTask.exporter.templateId);
                        FilesKt.deleteRecursively(unzipDir);
                        FilesKt.deleteRecursively(mvTask.outputFile);
                        PushUtils.unzipFile(preDownloaded, unzipDir);
                        // An archive with one top-level folder is copied from inside that folder,
                        // so the output folder holds its contents without an extra level; one
                        // top-level file alone is not copied.
                        if(unzipDir.listFiles()!=null){
                            if(unzipDir.listFiles().length==1){
                                File dir=unzipDir.listFiles()[0];
                                if(dir.isDirectory()){
                                    PushUtils.copyDirectory(dir, mvTask.outputFile);

                                }
                            }else if(unzipDir.listFiles().length>1){
                                PushUtils.copyDirectory(unzipDir, mvTask.outputFile);

                            }
                        }
                        FilesKt.deleteRecursively(unzipDir);

                        emitter.onNext(mvTask.outputFile);
                        emitter.onComplete();

                    }).subscribeOn(SchedulerProvider.ioScheduler)
                    .observeOn(SchedulerProvider.mainScheduler)
                    .subscribe(dir -> {
                        // Storing the flag sends later calls for this template down the cache path
                        // above.
                        String downloadKey = "download_mv_" + mvTask.exporter.templateId;
                        AppPrefs.prefs.edit().putBoolean(downloadKey, true).apply();
                        preDownloaded.delete();
                        ((MvEditCallback) callback).updateProgress(100);
                        // onLoaded runs 100 ms after the bar shows 100.
                        mainHandler.postDelayed(() -> {
                            ((MvEditCallback) callback).onLoaded(mvTask.outputFile);

                            EventTracker.reportResourceReady("pre_download");
                        }, 100);
                    }, throwable -> {
                        // If the unpack throws, the pre-download is dropped for this call and a
                        // normal network download starts.
                        downloading = true;
                        MvTemplateDownloader.getInstance().download(mvTask.exporter, retry,
                                new MvDownloadCallback(this, callback));
                    });

        } else if (!TextUtils.isEmpty(mvTask.exporter.resourcesUrl)) {
            downloading = true;
            MvTemplateDownloader.getInstance().download(mvTask.exporter, retry,
                    new MvDownloadCallback(this, callback));
        } else {
            // With no local copy and no URL nothing can be loaded, so the screen closes.
            activity.finish();
        }
    }

    public String getCurrentTemplateId() {
        return MvTemplateDownloader.getInstance().currentTemplateId;
    }

    public boolean isDownloadingCurrent() {
        // True only when the shared downloader holds a live task and this controller started a
        // download; another caller's task alone gives false.
        return MvTemplateDownloader.getInstance().isDownloading() && downloading;
    }

    /**
     * Cancels whatever task the shared downloader holds, whichever caller started it.
     */
    public void cancel() {
        MvTemplateDownloader.getInstance().cancelDownload();
        downloading = false;
    }

}
