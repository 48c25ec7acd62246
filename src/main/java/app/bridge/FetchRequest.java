/*
 * Holds the details of one package download (name, version, zip file, package directory and an
 * optional listener) and serves as the network callback for that fetch. On failure it logs the
 * error's errorMsg and passes FETCH_URL_ERROR with the error's getMessage() text to the listener.
 */
package app.bridge;

import app.hybrid.result.ResultType;
import app.core.hybrid.util.HybridLogger;
import app.net.callback.FetchCallback;
import app.net.error.NetError;
import app.text2.TextHelper;

import java.io.File;

public final class FetchRequest implements FetchCallback {
    public final String packageName;
    public final String version;
    public final File zipFile;
    public final String packageDir;
    public final DownloadCallback listener;

    public FetchRequest(String packageName, String version, File zipFile, String packageDir, DownloadCallback listener) {
        this.packageName = packageName;
        this.version = version;
        this.zipFile = zipFile;
        this.packageDir = packageDir;
        this.listener = listener;
    }

    @Override
    public void onFailure(NetError error) {
        HybridLogger.log("YodaHttpRequest", TextHelper.newBuilder("error message : ")
                .append(error.errorMsg).toString());
        // The listener may be null, and then the failure is only logged.
        if (listener != null) {
            listener.onFailure(ResultType.FETCH_URL_ERROR, error.getMessage());
        }
    }
}
