/*
 * Download callback made per package by checkPackageUpdate. On success or failure it appends a
 * result item to the shared list and adds its package to the shared set, then asks the manager to
 * report. The load event therefore goes out only once the list and the set reach the same size.
 */
package app.bridge;

import app.common.AppUtils;
import app.hybrid.result.PackageListInfo;
import app.hybrid.result.ResultType;
import app.model2.HybridPackageInfo;

import java.util.List;
import java.util.Set;

public class PackageDownloadCallback extends DownloadCallback {

    public final HybridManagerImpl manager;
    public final HybridPackageInfo packageInfo;
    /**
     * Shared by all callbacks and removals of one package check, so each outcome adds to one
     * common list.
     */
    public final List downloaded;
    /**
     * Same shared set as waitList in checkPackageUpdate; it is a set, so adding a package twice
     * does not grow it.
     */
    public final Set finished;

    public PackageDownloadCallback(HybridManagerImpl manager, HybridPackageInfo packageInfo, List downloaded, Set finished) {
        super();
        this.manager = manager;
        this.packageInfo = packageInfo;
        this.downloaded = downloaded;
        this.finished = finished;
    }

    @Override
    public void onFinish(long downloadTime) {
        PackageListInfo.PackageItem item = new PackageListInfo.PackageItem();
        item.resultType = ResultType.SUCCESS;
        item.hyId = packageInfo.hyId;
        // The item size carries the download time passed to onFinish.
        item.size = downloadTime;
        item.url = AppUtils.nullToEmpty(packageInfo.packageUrl);
        downloaded.add(item);
        finished.add(packageInfo);
        manager.reportLoadEvent(downloaded, finished);
    }

    @Override
    public void onFailure(ResultType resultType, String error) {
        PackageListInfo.PackageItem item = new PackageListInfo.PackageItem();
        item.resultType = resultType;
        item.hyId = packageInfo.hyId;
        item.url = AppUtils.nullToEmpty(packageInfo.packageUrl);
        // A null error becomes an empty message.
        item.errorMsg = AppUtils.nullToEmpty(error);
        downloaded.add(item);
        finished.add(packageInfo);
        manager.reportLoadEvent(downloaded, finished);
    }
}
