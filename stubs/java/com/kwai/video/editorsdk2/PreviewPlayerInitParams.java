// Stand-in for the video editor SDK (com.kwai.video.editorsdk2), which no registry serves; its engine
// is native. Only the members the app and the SDK classes in the tree use.
package com.kwai.video.editorsdk2;

import android.content.Context;

public class PreviewPlayerInitParams {
  private final Context context;
  private final long nativeSessionAddress;
  private final EditorSdk2Utils.PreviewSizeLimitation previewSizeLimitation;

  public PreviewPlayerInitParams(Context context, long nativeSessionAddress,
      EditorSdk2Utils.PreviewSizeLimitation previewSizeLimitation) {
    this.context = context;
    this.nativeSessionAddress = nativeSessionAddress;
    this.previewSizeLimitation = previewSizeLimitation;
  }

  public Context getContext() {
    return context;
  }

  public long getNativeSessionAddress() {
    return nativeSessionAddress;
  }

  public EditorSdk2Utils.PreviewSizeLimitation getPreviewSizeLimitation() {
    return previewSizeLimitation;
  }
}
