// Stand-in for the FaceMagic effect engine (com.kwai.FaceMagic.nativePort), which no registry serves;
// the engine renders on the GPU in native code. Only the members the app uses.
package com.kwai.FaceMagic.nativePort;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Renders an effect template frame by frame. This stand-in reads what the template's config file
 * says of it (settings.duration, and the "assets" it places: name, refId, type, replaceable, width,
 * height, visibleTime, clippedRanges) and renders nothing. A config kept encrypted under a preset
 * key needs the native engine, so create() gives no exporter for it.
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

  private static class Config {
    Settings settings;
    List<FMAEAssetsManager.FMAEAssets> assets;
  }

  private static class Settings {
    float duration;
  }

  private final FMAEAssetsManager assetsManager = new FMAEAssetsManager();
  private float duration;
  private float time;

  private FMAEExport() {
  }

  public static FMAEExport create(String templateDir, String configPath, DecryptKey key) {
    if (key != DecryptKey.None) {
      return null;
    }
    try (Reader reader = new InputStreamReader(new FileInputStream(configPath), StandardCharsets.UTF_8)) {
      Config config = new Gson().fromJson(reader, Config.class);
      if (config == null || config.settings == null) {
        return null;
      }
      FMAEExport export = new FMAEExport();
      export.duration = config.settings.duration;
      if (config.assets != null) {
        export.assetsManager.assets().addAll(config.assets);
      }
      return export;
    } catch (IOException | JsonParseException e) {
      return null;
    }
  }

  public FMAEAssetsManager assetsManager() {
    return assetsManager;
  }

  public float[] visibleTime() {
    return new float[] {0f, duration};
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
