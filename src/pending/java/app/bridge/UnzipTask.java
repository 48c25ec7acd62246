/*
 * Runnable that unzips a fetched package and then deletes a file, reporting through the request's
 * optional listener. The unzip path is built from the app's files directory and the name that
 * BridgeUtils.getZipFileName gives for the package name and version.
 */
package app.bridge;

import app.core.hybrid.cache.CacheCleaner;
import app.hybrid.result.ResultType;
import app.core.kit.base.ShareKit;
import telravio.core.util.BridgeUtils;

import java.io.File;

public class UnzipTask implements Runnable {
    public final FetchRequest request;

    public UnzipTask(FetchRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        String unzipPath = ShareKit.Holder.instance.context.getFilesDir() + File.separator +
                BridgeUtils.getZipFileName(request.packageName, request.version);
        try {
            BridgeUtils.unzipFile(unzipPath, request.zipFile.getAbsolutePath());
            String destDir = request.packageDir;
            // The cache for the package directory is cleaned only when unzipFile returns without
            // throwing.
            CacheCleaner.clean(destDir);
        } catch (Exception e) {
            e.printStackTrace();
            if (request.listener != null) {
                request.listener.onFailure(ResultType.UNZIP_ERROR, e.getMessage());
            }
        }
        //无论解压是否成功，都删除压缩包
        File zipFile = new File(unzipPath);
        // This runs after success and failure alike, so a failed unzip can call onFailure and then
        // onFinish. The file checked, measured and deleted is the one at unzipPath.
        if (zipFile.exists()) {
            if (request.listener != null) {
                request.listener.onFinish(zipFile.length());
            }
            zipFile.delete();
        }
    }

}
