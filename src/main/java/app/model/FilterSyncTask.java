/*
 * Brings the locally saved filter list in line with the bundled assets and the server. First, each
 * filter in the bundled filter/filter.json that the saved list lacks is copied from assets into
 * the filter directory and appended, and the list is saved if anything was added. Then the server
 * list is requested. Server filters already saved are kept, and others are downloaded, checked by
 * MD5, unzipped into place and kept. The result, seeded with a fresh parse of the bundled list, is
 * sorted and saved only when its elements differ from the saved list.
 */
package app.model;

import app.res.SafeRunnable;
import app.diary.decor.AppUtils;
import app.cache2.CacheDirs;
import app.cache2.FilterListCacheToken;
import a.app.core.files.download.resumable.event.DownloadEvent;
import app.download.resumable.TempDownloader;
import app.api.service.ApiServices;
import app.ui.adapter.JsonUtils;
import app.push.core.PushUtils;
import app.cache.media.AssetUtils;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.braderia.gifshow.bean.FilterModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 同步滤镜列表
 * <p>
 * 先释放 assets 中的预置滤镜，再下载服务端返回的新滤镜，原先本地的滤镜保留
 */
public final class FilterSyncTask extends SafeRunnable {

    @Override
    public void execute() {
        // 读取本地已保存的滤镜列表
        ArrayList<FilterModel> old = AppUtils.loadFilterModels();

        // 先将 assets 中尚未保存的滤镜释放到滤镜目录
        ArrayList<FilterModel> local = JsonUtils.fromJson(AssetUtils.readText("filter/filter.json"), new TypeToken<List<FilterModel>>() {
        }.getType());
        // If the bundled list is null or empty, nothing else runs, including the server request
        // below.
        if (local != null && !local.isEmpty()) {
            // 是否有更新
            boolean modified = false;
            for (FilterModel model : local) {
                if (!old.contains(model)) {
                    // A failed copy is only logged: the model is not added to old, so the same
                    // asset is tried again on the next run.
                    try {
                        String assetPath = "filter/" + model.mFilterUrl;
                        File tempFile = new File(CacheDirs.getFilterDir(), model.getDirName());
                        AssetUtils.Companion.copyAssets(assetPath, tempFile);
                        old.add(model);
                        modified = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The list is rewritten only when at least one asset filter was copied in this run.
            if (modified) {
                AppUtils.saveFilterModels(old);
            }

            // 更新滤镜
            ApiServices.getMasterApiService().getFilters().subscribe(response -> {
                // Each download below uses blockingGet, so filters are fetched one after another
                // on the thread that delivers the response.
                List<FilterModel> models = response.getItems();
                if (models != null && !models.isEmpty()) {
                    // merged starts as the bundled list, so bundled filters stay in the result
                    // even when the server response omits them. Server filters are appended after
                    // them.
                    ArrayList<FilterModel> merged = JsonUtils.fromJson(AssetUtils.readText("filter/filter.json"), new FilterListCacheToken().getType());
                    if (merged == null) {
                        merged = new ArrayList<>();
                    }
                    for (FilterModel model : models) {
                        // A server filter that is already saved is kept without downloading it
                        // again.
                        if (old.contains(model)) {
                            merged.add(model);
                            continue;
                        }
                        try {
                            // Download the filter
                            TempDownloader downloader = new TempDownloader("filter", model.mFilterUrl);
                            DownloadEvent result = downloader.fetchFile().lastElement().blockingGet();
                            // Only the last event of the download stream is checked. Anything
                            // other than a non-null result in state 2 skips this filter, leaving
                            // it out of merged.
                            if (result == null || result.state != 2) {
                                continue;
                            }

                            // only unzip and save to target dir when file md5 match.
                            String md5 = app.media2.AppUtils.fileMd5(result.file);
                            // TextUtils.equals treats two nulls as equal. A mismatch skips the
                            // filter and leaves its directory untouched.
                            if (TextUtils.equals(md5, model.mFilterMd5)) {
                                File destDir = new File(CacheDirs.getFilterDir(), model.getDirName());
                                File tempDir = new File(CacheDirs.getTempCacheDir(), "filter_" + model.getDirName());
                                // delete for robust
                                AppUtils.deleteQuietly(tempDir);
                                AppUtils.deleteQuietly(destDir);
                                // unzip and copy to target dir
                                PushUtils.unzipFile(result.file, tempDir);
                                // If the zip unpacks to exactly one entry and that entry is a
                                // directory, the inner directory's contents become the filter
                                // directory. With several entries, the whole temp directory is
                                // copied. In both cases, and when nothing is copied, the model is
                                // added to merged below.
                                if (tempDir.listFiles() != null) {
                                    if (tempDir.listFiles().length == 1) {
                                        File tempFilterDir = tempDir.listFiles()[0];
                                        if (tempFilterDir.isDirectory()) {
                                            AppUtils.copyDirectory(tempFilterDir, destDir);
                                        }
                                    } else if (tempDir.listFiles().length > 1) {
                                        AppUtils.copyDirectory(tempDir, destDir);
                                    }
                                }

                                // delete temp dir
                                AppUtils.deleteQuietly(tempDir);
                                merged.add(model);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // compare by elements, ignoring order
                    if (!merged.containsAll(old) || !old.containsAll(merged)) {
                        // Sorting is done only on save. The saved list becomes merged as a whole,
                        // that is, the bundled filters plus the kept or downloaded server filters.
                        Collections.sort(merged, AppUtils::compareBySequence);
                        AppUtils.saveFilterModels(merged);
                    }
                }
            });
        }
    }
}
