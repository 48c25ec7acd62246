/*
 * Singleton that keeps hybrid packages in step with the server. The constructor schedules
 * background loads of the saved biz versions and saved configs. checkBizUpdate posts the known biz
 * versions and stores the returned app config. checkPackageUpdate posts the known package versions
 * and then removes, replaces or downloads each returned package under the app files directory.
 * Each download result reaches reportLoadEvent through a PackageDownloadCallback, and all
 * callbacks of one check share a result list and a package set. Updated state is written back in
 * the background by persistConfigAsync and SaveHybridConfigTask, and registered listeners are told
 * about each response.
 */
package app.bridge;

import app.cache.CacheCleaner;
import app.common.AppUtils;
import app.hybrid.result.PackageListInfo;
import app.hybrid.result.ResultType;
import app.model2.HybridConfigResponse;
import app.model2.HybridPackageInfo;
import app.model2.HybridPackageListResponse;
import app.text2.TextHelper;
import app.core.hybrid.util.HybridLogger;
import app.core.hybrid.util.JsonUtils;
import app.net.progress.Downloader;
import app.net.request.DownloadPriority;
import app.net.request.DownloadTask;
import sharekit.ShareKit;
import sharekit.network.Request;
import sharekit.task.TaskExecutor;
import sharekit.util.RequestCallback;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import telravio.core.util.BridgeUtils;

import com.google.gson.annotations.SerializedName;
import com.kwai.yoda.YodaBridge;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class HybridManagerImpl extends HybridManager {

    /**
     * Biz id to version. It stays null until LoadBizVersionTask has run; in that case
     * checkBizUpdate schedules another load and sends an empty list. persistConfigAsync replaces
     * it from the latest app config.
     */
    public Map<String, Integer> bizVersions;
    /**
     * Told about every response handled in onSuccess of either check; null entries are skipped.
     */
    public Set<HybridUpdateListener> listeners;
    public Context context;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a reference before the
     * constructor's writes are visible.
     */
    public static volatile HybridManagerImpl instance;

    /**
     * context is assigned before the two tasks are queued because both read manager.context. The
     * tasks run on TaskExecutor, so bizVersions and the YodaBridge configs may still be unset when
     * the constructor returns.
     */
    public HybridManagerImpl() {
        listeners = new HashSet<>();
        context = ShareKit.ShareKitGlobal.appEnvironment.appContext;
        //读取业务版本
        TaskExecutor.execute(new LoadBizVersionTask(this));
        //读取应用配置
        TaskExecutor.execute(new LoadConfigTask(this));
    }

    /**
     * The first null check avoids locking once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from creating two managers.
     */
    public static HybridManagerImpl getInstance() {
        if (instance == null) {
            synchronized (HybridManagerImpl.class) {
                if (instance == null) {
                    instance = new HybridManagerImpl();
                }
            }
        }
        return instance;
    }

    /**
     * 检查Biz更新
     */
    @Override
    public void checkBizUpdate(String namespace) {
        final Request.RequestBuilder requestBuilder = ShareKit.ShareKitGlobal.appEnvironment.newRequestBuilder("yoda");

        requestBuilder.namespace = namespace;
        requestBuilder.secure = !ShareKit.ShareKitGlobal.appEnvironment.getKit().isOnline();

        final Request request = requestBuilder.build();

        Map<String, String> params = new HashMap<>();
        List<BizCheckItem> bizList = new ArrayList<>();
        // Versions are not loaded yet: a load is scheduled for later checks, and this request
        // carries an empty biz list.
        if (bizVersions == null) {
            TaskExecutor.execute(new LoadBizVersionTask(this));
        } else {
            for (String bizId : bizVersions.keySet()) {
                Integer version = bizVersions.get(bizId);
                // Entries whose version is null are left out of the request.
                if (version != null) {
                    BizCheckItem item = new BizCheckItem();
                    item.bizId = AppUtils.nullToEmpty(bizId);
                    item.version = version;
                    bizList.add(item);
                }
            }
        }
        params.put("bizList", AppUtils.nullToEmpty(JsonUtils.toJson(bizList)));

        // The biz list goes in params with an empty form-encoded body, and the reply is parsed as
        // HybridConfigResponse.
        request.send("/rest/zt/appsupport/hybrid/biz/checkupdate", null, params,
                RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), ""), HybridConfigResponse.class, new RequestCallback() {
                    @Override
                    public void onFailure(Throwable e) {
                        // Logs the error message, or an empty string when there is no exception or
                        // no message.
                        HybridLogger.log("HybridManagerImpl", (e != null && !AppUtils.isEmptyText(e.getMessage())) ? e.getMessage() : "");
                    }

                    @Override
                    public void onSuccess(Object result) {
                        HybridConfigResponse response = (HybridConfigResponse) result;
                        HybridLogger.log("HybridManagerImpl", JsonUtils.toJson(response));
                        // A degraded response is neither stored nor persisted, but the listeners
                        // below still receive it.
                        if (!response.degraded) {
                            //非降级
                            setAppConfig(response);
                            // persistConfigAsync reads the config back through getAppConfig, so it
                            // has to run after setAppConfig.
                            persistConfigAsync();
                            // The offline package and preload WebView switches are applied only
                            // when the response carries an appConfig.
                            if (response.appConfig != null) {
                                YodaBridge.get().getConfig().setOfflinePackageEnable(response.appConfig.enableOfflinePackage);
                                YodaBridge.get().getConfig().setPreloadWebViewEnable(response.appConfig.enablePreloadWebView);
                            }
                        }
                        for (HybridUpdateListener listener : listeners) {
                            if (listener != null) {
                                listener.onBizUpdated(response);
                            }
                        }
                    }
                });
    }

    /**
     * 检查package更新
     */
    @Override
    public void checkPackageUpdate(String bizId) {
        final Request.RequestBuilder requestBuilder = ShareKit.ShareKitGlobal.appEnvironment.newRequestBuilder("yoda");
        requestBuilder.namespace = bizId;
        requestBuilder.secure = !ShareKit.ShareKitGlobal.appEnvironment.getKit().isOnline();
        final Request request = requestBuilder.build();

        Map<String, String> params = new HashMap<>();
        List<PackageCheckItem> packageList = new ArrayList<>();
        try {
            // getHybridConfigMap reads the shared YodaBridge map. Any exception while walking it,
            // such as a null map, is only printed, and the request goes out with the items
            // gathered so far.
            for (String packageId : getHybridConfigMap().keySet()) {
                HybridPackageInfo packageInfo = getHybridConfigMap().get(packageId);
                if (packageInfo != null) {
                    PackageCheckItem item = new PackageCheckItem();
                    item.hyId = AppUtils.nullToEmpty(packageId);
                    item.version = packageInfo.version;
                    packageList.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("packageList", AppUtils.nullToEmpty(JsonUtils.toJson(packageList)));
        // Same request shape as checkBizUpdate: the package list goes in params with an empty form
        // body, and the reply is parsed as HybridPackageListResponse.
        request.send("/rest/zt/appsupport/hybrid/pkg/checkupdate", null, params,
                RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), ""), HybridPackageListResponse.class, new RequestCallback() {
                    @Override
                    public void onFailure(Throwable e) {
                        HybridLogger.log("HybridManagerImpl", e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object result) {
                        HybridPackageListResponse response = (HybridPackageListResponse) result;
                        HybridLogger.log("HybridManagerImpl", JsonUtils.toJson(response));
                        // Packages are processed only for result 1 with a non-null list; in every
                        // other case only the listeners are called.
                        if (response != null && response.result == 1 && response.hybridPackages != null) {

                            String path;
                            // packageList collects one result item per package outcome, and
                            // waitList holds the packages counted so far. Both are shared with
                            // each PackageDownloadCallback, and reportLoadEvent reports when their
                            // sizes match.
                            List<PackageListInfo.PackageItem> packageList = new ArrayList<>();
                            Set<HybridPackageInfo> waitList = new HashSet<>();
                            for (final HybridPackageInfo packageInfo : response.hybridPackages) {
                                if (packageInfo != null) {
                                    if (getHybridConfigMap() != null) {
                                        // The server's entry replaces the local one right away, so
                                        // the map saved after the loop holds the new info.
                                        getHybridConfigMap().put(packageInfo.hyId, packageInfo);
                                    }
                                    // Each package lives in a directory named by its hyId under
                                    // the files directory; for example, hyId abc gives
                                    // filesDir/abc.
                                    path = ShareKit.ShareKitGlobal.appEnvironment.appContext.getFilesDir().getAbsolutePath() + File.separator + packageInfo.hyId;

                                    // An empty packageUrl takes the package off. Its local size is
                                    // read while the directory still exists, the directory is
                                    // deleted in the background, cached data is cleaned and the
                                    // map entry is dropped. A REMOVE item is counted in both
                                    // packageList and waitList so their sizes still match, and
                                    // continue skips the download.
                                    if (AppUtils.isEmptyText(packageInfo.packageUrl)) {
                                        //需要下架
                                        Double size = getInstance().getLocalPackageVersions().get(packageInfo.hyId);
                                        deleteFileAsync(path);
                                        CacheCleaner.clean(packageInfo.hyId);
                                        if (getHybridConfigMap() != null) {
                                            getHybridConfigMap().remove(packageInfo.hyId);
                                        }
                                        PackageListInfo.PackageItem item = new PackageListInfo.PackageItem();
                                        item.resultType = ResultType.REMOVE;
                                        item.hyId = packageInfo.hyId;
                                        // Size falls back to 0 when no local copy was measured;
                                        // intValue drops the fraction, so 2048.7 becomes 2048.
                                        item.size = size != null ? size.intValue() : 0;
                                        packageList.add(item);
                                        waitList.add(packageInfo);
                                        continue;
                                    } else if (packageInfo.packageType == 1) {
                                        File oldPackage = new File(path);
                                        if (oldPackage.exists()) {
                                            deleteRecursively(oldPackage);
                                        }
                                        waitList.add(packageInfo);
                                        reportLoadEvent(packageList, waitList);
                                    }
                                    // Only load types 1 and 2 download; any other load type yields
                                    // no result item for the package.
                                    switch (packageInfo.loadType) {
                                        case 1:
                                        case 2:
                                            // load type 2 downloads only on WIFI
                                            downloadPackage(packageInfo.hyId, packageInfo.packageUrl, packageInfo.loadType == 2,
                                                    packageInfo.checksum, path,
                                                    new PackageDownloadCallback(HybridManagerImpl.this, packageInfo, packageList, waitList));
                                            break;
                                    }
                                }
                            }

                            // Reports results that were added synchronously during the loop, such
                            // as removals or downloads rejected at once for invalid params.
                            if (!packageList.isEmpty()) {
                                reportLoadEvent(packageList, waitList);
                            }
                            // Saves the updated package config map in the background.
                            TaskExecutor.execute(new SaveHybridConfigTask(HybridManagerImpl.this));

                        }

                        for (HybridUpdateListener listener : listeners) {
                            // Listeners are skipped only when the response itself is null.
                            if (listener != null && response != null) {
                                listener.onPackageUpdated(response);
                            }
                        }
                    }
                });
    }

    /**
     * Runs in the background. It rebuilds bizVersions from the current app config's bizConfigs,
     * where a repeated bizId keeps the last version, and saves it under key_biz_version. It then
     * saves the whole config under key_biz_config. With no config or no bizConfigs, bizVersions
     * becomes an empty map that is not written. Write failures are only printed.
     */
    public final void persistConfigAsync() {

        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {

                HybridConfigResponse appConfig = getInstance().getAppConfig();
                if (appConfig != null && appConfig.bizConfigs != null) {
                    Map<String, Integer> versions = new HashMap<>();
                    for (HybridConfigResponse.BizConfig config : appConfig.bizConfigs) {
                        if (config != null) {
                            versions.put(config.bizId, config.version);
                        }
                    }
                    bizVersions = versions;
                    try {
                        SharedPrefsUtil.writeObject(context, "key_biz_version", bizVersions);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    bizVersions = new HashMap<>();
                }
                try {
                    SharedPrefsUtil.writeObject(context, "key_biz_config", appConfig);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Deletes a file or directory tree off the calling thread; a path that no longer exists is
     * ignored.
     */
    public final void deleteFileAsync(final String path) {

        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(path);
                if (file.exists()) {
                    deleteRecursively(file);
                }
            }
        });
    }

    /**
     * Works depth first: children are deleted before their directory because File.delete removes
     * only empty directories. Each path is printed just before it is deleted.
     */
    public static void deleteRecursively(File file) {
        if (file.isFile()) {
            System.out.println(file.getAbsoluteFile());
            file.delete();
        } else {
            String[] files = file.list();
            for (String childName : files) {
                File childFile = new File(file.getAbsoluteFile() + "/" + childName);
                deleteRecursively(childFile);
            }
            System.out.println(file.getAbsoluteFile());
            file.delete();
        }
    }

    /**
     * Values are directory sizes from BridgeUtils.getDirSize, not version numbers. Only entries of
     * the files directory that contain _manifest_.json count, keyed by entry name; for example,
     * filesDir/abc with a manifest gives abc mapped to its size.
     */
    @Override
    public Map<String, Double> getLocalPackageVersions() {
        File rootFile = ShareKit.ShareKitGlobal.appEnvironment.appContext.getFilesDir();
        Map<String, Double> versions = new HashMap<>();

        if (rootFile.exists()) {
            File[] files = rootFile.listFiles();
            for (File file : files) {
                File manifest = new File(TextHelper.appendTwoStrings(new StringBuilder().append(file), File.separator, "_manifest_.json"));
                if (manifest.exists()) {
                    //get dir size
                    Double fileSize = BridgeUtils.getDirSize(file);
                    versions.put(file.getName(), fileSize);
                }
            }
        }

        return versions;
    }

    /**
     * Reports only when the item list and the package set have the same size, that is, when every
     * counted package has an outcome. totalSize sums the item sizes, which are download times for
     * successes and local sizes for removals; for example, items of 300 and 2048 give 2348.
     */
    public final void reportLoadEvent(List<PackageListInfo.PackageItem> packages, Set<HybridPackageInfo> waitList) {

        if (packages.size() == waitList.size()) {
            //下载完成，上报事件
            long totalSize = 0L;
            for (PackageListInfo.PackageItem item : packages) {
                if (item != null) {
                    totalSize += item.size;
                }
            }
            PackageListInfo listInfo = new PackageListInfo();
            listInfo.hybridList = packages;
            listInfo.version = "1.0.8.1";
            listInfo.totalSize = totalSize;
            BridgeUtils.reportEvent("yoda", "yoda_hybrid_load_event", listInfo);
        }
    }

    /**
     * 下载资源
     *
     * @param packageId 包资源Id
     * @param packageUrl 包资源下载Url地址
     * @param isWifi 是否仅在wifi环境下进行下载
     * @param checksum 校验值
     * @param file 资源下载路径
     * @param callback 资源下载回调
     */
    @Override
    public void downloadPackage(@NonNull String packageId, @NonNull String packageUrl, boolean isWifi, @NonNull String checksum, @NonNull String file, DownloadCallback callback) {
        // The wrapper logs each outcome and forwards it to callback when one was given.
        final File realFile = new File(file);
        DownloadCallback hybridDownloadCallback = new DownloadCallback() {
            @Override
            public void onFinish(long downloadTime) {
                HybridLogger.log("HybridManagerImpl", "onFinish");
                if (callback != null) {
                    callback.onFinish(downloadTime);
                }
            }

            @Override
            public void onFailure(ResultType resultType, String error) {
                HybridLogger.log("HybridManagerImpl", "onFailure : " + error);
                if (callback != null) {
                    callback.onFailure(resultType, error);
                }
            }
        };
        // A missing url or checksum fails synchronously, so the callback runs before this method
        // returns.
        if (TextUtils.isEmpty(packageUrl) || TextUtils.isEmpty(checksum)) {
            hybridDownloadCallback.onFailure(ResultType.OTHER, "params invalid");
            return;
        }

        // Goes ahead when WiFi is not required or the network type is WIFI; otherwise nothing is
        // queued and no callback method is called.
        if (!isWifi || "WIFI".equals(BridgeUtils.getNetworkType(ShareKit.ShareKitGlobal.appEnvironment.appContext))) {
            String rootPath = ShareKit.ShareKitGlobal.appEnvironment.appContext.getFilesDir().getAbsolutePath();//文件系统根目录
            // The download lands in the files root under a name built from url and checksum.
            // FetchRequest carries the real target path and the wrapped callback with the task.
            String fileName = BridgeUtils.buildFileName(packageUrl, checksum);
            DownloadTask.DownloadRequest downloadRequest = new DownloadTask.DownloadRequest(packageUrl, rootPath, fileName);
            downloadRequest.checksum = checksum;
            downloadRequest.priority = DownloadPriority.MEDIUM;
            DownloadTask downloadTask = new DownloadTask(downloadRequest);
            downloadTask.fetchRequest = new FetchRequest(packageUrl, checksum, realFile, packageId, hybridDownloadCallback);
            Downloader.getInstance().enqueue(downloadTask);
        }
    }

    /**
     * One entry of the bizList JSON; the SerializedName annotations fix the keys bizId and
     * version.
     */
    public class BizCheckItem implements Serializable {
        //业务方资源id
        @SerializedName("bizId")
        public String bizId = "";
        //业务方资源id当前版本号
        @SerializedName("version")
        public int version;
    }

    /**
     * One entry of the packageList JSON, with the keys hyId and version.
     */
    public class PackageCheckItem implements Serializable {
        //hybrid 资源id
        @SerializedName("hyId")
        public String hyId = "";
        //hybrid 资源id当前版本号
        @SerializedName("version")
        public int version;
    }

}
