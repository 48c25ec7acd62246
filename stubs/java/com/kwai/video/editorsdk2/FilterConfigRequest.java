// Stand-in for the video editor SDK (com.kwai.video.editorsdk2), which no registry serves; its engine
// is native. Only the members the app and the SDK classes in the tree use.
package com.kwai.video.editorsdk2;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public class FilterConfigRequest extends ExternalFilterRequest {
  private FilterConfigRequest(EditorSdk2.ExternalFilterRequest request) {
    super(request);
  }

  public static FilterConfigRequest create(EditorSdk2.ExternalFilterRequest request) {
    return new FilterConfigRequest(request);
  }
}
