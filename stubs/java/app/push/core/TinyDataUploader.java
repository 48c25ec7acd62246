package app.push.core;

/**
 * Stand-in for the MiPush SDK's tiny-data uploader type (not served).
 */
public interface TinyDataUploader {
}
