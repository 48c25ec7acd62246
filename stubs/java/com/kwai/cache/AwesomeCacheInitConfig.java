// Stand-in for the media cache SDK (com.kwai.cache), which no registry serves; the real cache is
// native. Only the members the app uses. The cache is the folder given to AwesomeCacheInitConfig.init.
package com.kwai.cache;

import android.content.Context;

import java.io.File;

public class AwesomeCacheInitConfig {
  static volatile AwesomeCacheSoLoader soLoader;
  static volatile File cacheDir;

  public static void setSoLoader(AwesomeCacheSoLoader loader) {
    soLoader = loader;
  }

  /**
   * The settings object is the app's own; this stand-in only needs the folder.
   */
  public static void init(Context context, String dir, Object settings) {
    File folder = new File(dir);
    folder.mkdirs();
    cacheDir = folder;
  }
}
