/*
 * Receives a download's outcome; subclasses override onFinish and onFailure.
 */
package app.bridge;

import app.hybrid.result.ResultType;

public class DownloadCallback {
    public void onFinish(long duration) {
        throw null;
    }

    public void onFailure(ResultType resultType, String msg) {
        throw null;
    }
}
