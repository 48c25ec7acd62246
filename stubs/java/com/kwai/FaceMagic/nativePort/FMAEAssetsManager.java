// Stand-in for the FaceMagic effect engine (com.kwai.FaceMagic.nativePort), which no registry serves;
// the engine renders on the GPU in native code. Only the members the app uses.
package com.kwai.FaceMagic.nativePort;

import java.util.ArrayList;
import java.util.List;

/**
 * The assets of one effect template.
 */
public class FMAEAssetsManager {
  private final List<FMAEAssets> assets = new ArrayList<>();

  public List<FMAEAssets> assets() {
    return assets;
  }

  public enum FMAEAssetsType {
    IMAGE,
    VIDEO
  }

  public static class FMAETimeRange {
    public double startTime;
    public double duration;
    public String refId;
  }

  public static class FMAEAssets {
    public String name;
    public String refId;
    public FMAEAssetsType type;
    public boolean replaceable;
    public float width;
    public float height;
    public List<double[]> visibleTime = new ArrayList<>();
    public List<FMAETimeRange> clippedRanges = new ArrayList<>();
  }
}
