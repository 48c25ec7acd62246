/*
 * Result of a thumbnail request: a job id, an optional bitmap and an EditorSdkError protobuf whose
 * code drives hasError. The error starts as a default message. Setters replace it with errors
 * built by EditorSdk2Utils.newError or parsed from serialized bytes. A failed parse falls back to
 * an internal error that carries the parse exception text.
 */
package com.kwai.video.editorsdk2;

import android.graphics.Bitmap;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public class ThumbnailGeneratorResultImpl implements ThumbnailGeneratorResult {
  /**
   * A freshly constructed nano message has code 0, so hasError is false until a setter runs.
   */
  public EditorSdk2.EditorSdkError error = new EditorSdk2.EditorSdkError();
  public long jobId = 0;
  public Bitmap thumbnail;

  public void setInvalidArgumentError(String reason) {
    // A null reason becomes a generic message; setInternalError uses the empty string instead.
    if (reason == null) {
      reason = "Invalid arguments";
    }
    error = EditorSdk2Utils.newError(1, 22, reason);
  }

  public void setInternalError(String reason) {
    if (reason == null) {
      reason = "";
    }
    error = EditorSdk2Utils.newError(4, 5, reason);
  }

  public ThumbnailGeneratorResultImpl() {}

  @Override
  public int getErrorCode() {
    return error.code;
  }

  @Override
  public String getErrorReason() {
    // Never returns null, even for a parsed error with no message.
    return error.message != null ? error.message : "";
  }

  @Override
  public long getJobId() {
    return this.jobId;
  }

  @Override
  public Bitmap getThumbnailBitmap() {
    return thumbnail;
  }

  @Override
  public boolean hasError() {
    // Any nonzero code, including one parsed by setErrorFromBytes, counts as an error.
    return error.code != 0;
  }

  public void setInvalidBitmapError() {
    error = EditorSdk2Utils.newError(4, 4, "Invalid Bitmap Data");
  }

  public void setErrorFromBytes(byte[] editorError) {
    // Null bytes leave the current error unchanged rather than clearing it.
    if (editorError != null) {
      try {
        error = EditorSdk2.EditorSdkError.parseFrom(editorError);
      } catch (InvalidProtocolBufferNanoException e) {
        setInternalError(e.toString());
      }
    }
  }
}
