/*
 * Callbacks for one log upload: failure with code and message, success, or progress.
 */
package app.uploader;

public interface UploadListener {

    /**
     * 上传失败回调接口
     */
    void onFailure(int errorCode, String message);

    /**
     * 上传成功回调接口
     */
    void onSuccess();

    /**
     * 上传进度回调接口
     */
    void onProgress(long total, long max);
}
