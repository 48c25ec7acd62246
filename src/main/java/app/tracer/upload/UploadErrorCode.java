package app.tracer.upload;

/**
 * Why a log upload failed, as a code and a message for the upload listener.
 */
public enum UploadErrorCode {
    FREQUENCE_EXCEED(-1, "another upload is still running"),
    ZIP_FOLDER(-2, "zipping the log folder failed"),
    NO_NETWORK(-3, "no network for the upload"),
    REQUEST_UPLOAD(-4, "the upload request failed");

    public final int code;
    public final String message;

    UploadErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
