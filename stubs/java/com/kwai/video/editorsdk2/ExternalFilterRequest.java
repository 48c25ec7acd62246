// Stand-in for the video editor SDK (com.kwai.video.editorsdk2), which no registry serves; its engine
// is native. Only the members the app and the SDK classes in the tree use.
package com.kwai.video.editorsdk2;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.util.ArrayList;
import java.util.List;

/**
 * One filter call of the engine, read from its request message: the frame textures, the animated
 * sub asset textures, the render position and the framebuffer to draw into.
 */
public class ExternalFilterRequest {
  private final List<ExternalFilterFrameData> frameData = new ArrayList<>();
  private final List<ExternalAnimatedSubAssetData> animatedSubAssetData = new ArrayList<>();
  private final double renderPos;
  private final int targetFbo;

  protected ExternalFilterRequest(EditorSdk2.ExternalFilterRequest request) {
    for (EditorSdk2.ExternalFilterFrame frame : request.frames) {
      frameData.add(new ExternalFilterFrameData(frame.texture, frame.width, frame.height, frame.originalPts));
    }
    for (EditorSdk2.ExternalAnimatedSubAssetFrame frame : request.animatedSubAssetFrames) {
      animatedSubAssetData.add(new ExternalAnimatedSubAssetData(frame.externalAssetId, frame.texture, frame.width, frame.height));
    }
    renderPos = request.renderPos;
    targetFbo = request.targetFbo;
  }

  public List<ExternalFilterFrameData> getFrameData() {
    return frameData;
  }

  public List<ExternalAnimatedSubAssetData> getAnimatedSubAssetData() {
    return animatedSubAssetData;
  }

  public double getRenderPos() {
    return renderPos;
  }

  public int getTargetFbo() {
    return targetFbo;
  }
}
