// Stand-in for the video editor SDK (com.kwai.video.editorsdk2), which no registry serves; its engine
// is native. Only the members the app and the SDK classes in the tree use.
package com.kwai.video.editorsdk2;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

class RenderPosDetailImpl implements RenderPosDetail {
  private final EditorSdk2.PrivateRenderPosDetail detail;

  RenderPosDetailImpl(EditorSdk2.PrivateRenderPosDetail detail) {
    this.detail = detail;
  }
}
