/*
 * Startup housekeeping: deletes three temp directories, clears the upload cache, and schedules
 * FilterSyncTask on the IO scheduler without waiting for it. It then reports whether the runtime
 * is 64-bit.
 */
package app.model;

import app.res.AppContext;
import app.cache2.CacheDirs;
import app.log.EventTracker;
import app.network.retrofit.SchedulerProvider;
import app.template.upload.UploadManager;
import app.diary.decor.AppUtils;

import android.content.Context;

/**
 * 预处理任务
 * 清理临时目录、更新滤镜等
 */
public final class PrepareResourcesTask implements Runnable {

    @Override
    public void run() {
        // 清理临时下载目录
        AppUtils.deleteQuietly(CacheDirs.getTempCacheDir());
        AppUtils.deleteQuietly(CacheDirs.getTempDownloadDir());
        AppUtils.deleteQuietly(AppContext.getContext().getDir("temp_download", Context.MODE_PRIVATE));

        // 清理上传缓存
        UploadManager.getInstance().clearCache();

        // 更新滤镜资源
        SchedulerProvider.ioScheduler.scheduleDirect(new FilterSyncTask());

        // 统计64位系统信息
        EventTracker.reportIs64Bit(app.media2.AppUtils.is64BitRuntime());
    }
}
