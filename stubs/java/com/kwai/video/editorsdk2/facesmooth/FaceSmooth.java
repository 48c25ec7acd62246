// Stand-in for the video editor SDK's face smoothing (com.kwai.video.editorsdk2.facesmooth), which
// no registry serves. The smoothing runs on the GPU in a native library that this stand-in does not
// have: init keeps the face data, and process leaves the frames as they are.
package com.kwai.video.editorsdk2.facesmooth;

import com.kwai.FaceMagic.nativePort.FMAEAssetsManager;
import com.kwai.video.editorsdk2.ExternalAnimatedSubAssetData;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Face;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class FaceSmooth {
  private Map<Long, List<EditorSdk2Face.FaceData>> faceTable = Collections.emptyMap();

  public void init(FMAEAssetsManager assetsManager) {
    faceTable = Collections.emptyMap();
  }

  public void init(FMAEAssetsManager assetsManager, Map<Long, List<EditorSdk2Face.FaceData>> faceTable) {
    this.faceTable = faceTable;
  }

  public void process(FMAEAssetsManager assetsManager, List<ExternalAnimatedSubAssetData> subAssetData) {
  }
}
