// Stand-in for the FaceMagic effect engine (com.kwai.FaceMagic.nativePort), which no registry serves;
// the engine renders on the GPU in native code. Only the members the app uses.
package com.kwai.FaceMagic.nativePort;

/**
 * Renders an effect template frame by frame. The renderer is native and missing from this
 * stand-in, so create() gives no exporter and callers take their no-template path.
 */
public class FMAEExport {
  public enum DecryptKey {
    None,
    Preset_1,
    Preset_2,
    Preset_3,
    Preset_4,
    Preset_5
  }

  private final FMAEAssetsManager assetsManager = new FMAEAssetsManager();
  private float time;

  private FMAEExport() {
  }

  public static FMAEExport create(String templateDir, String lyricPath, DecryptKey key) {
    return null;
  }

  public FMAEAssetsManager assetsManager() {
    return assetsManager;
  }

  public float[] visibleTime() {
    return new float[] {0f, 0f};
  }

  public void updateTo(float time) {
    this.time = time;
  }

  public void render() {
  }

  public int getResult() {
    return 0;
  }

  public void release() {
  }
}
