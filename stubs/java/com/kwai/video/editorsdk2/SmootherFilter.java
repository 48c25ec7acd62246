// Stand-in for the video editor SDK (com.kwai.video.editorsdk2), which no registry serves; its engine
// is native. Only the members the app and the SDK classes in the tree use.
package com.kwai.video.editorsdk2;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

/**
 * The beauty filter lives in a native library that this stand-in does not have, so
 * EditorSdk2Utils.hasBeautyFilterLibrary() is false and the player never creates one.
 */
public class SmootherFilter {
  public void render(int textureId, int needBeauty, EditorSdk2.FrameBeautyDesc desc) {
    throw new UnsupportedOperationException("beauty filter library not available");
  }

  public void release() {
  }
}
