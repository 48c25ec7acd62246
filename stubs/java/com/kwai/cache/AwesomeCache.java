// Stand-in for the media cache SDK (com.kwai.cache), which no registry serves; the real cache is
// native. Only the members the app uses. The cache is the folder given to AwesomeCacheInitConfig.init.
package com.kwai.cache;

import java.io.File;

public class AwesomeCache {
  private static volatile boolean enabled;

  public static void globalEnableCache(boolean enable) {
    enabled = enable;
  }

  /**
   * A key is fully cached when a file of that name is in the cache folder.
   */
  public static boolean isFullyCached(String key) {
    File dir = AwesomeCacheInitConfig.cacheDir;
    return enabled && dir != null && key != null && new File(dir, key).isFile();
  }

  public static long getCachedBytes() {
    return sizeOf(AwesomeCacheInitConfig.cacheDir);
  }

  /**
   * This cache sets no limit of its own: it may take what it holds plus the free space of its
   * folder.
   */
  public static long getCacheBytesLimit() {
    File dir = AwesomeCacheInitConfig.cacheDir;
    return dir == null ? 0 : getCachedBytes() + dir.getUsableSpace();
  }

  public static void clearCacheDir() {
    File dir = AwesomeCacheInitConfig.cacheDir;
    File[] files = dir == null ? null : dir.listFiles();
    if (files != null) {
      for (File file : files) {
        deleteTree(file);
      }
    }
  }

  private static long sizeOf(File file) {
    if (file == null) {
      return 0;
    }
    if (file.isFile()) {
      return file.length();
    }
    long total = 0;
    File[] children = file.listFiles();
    if (children != null) {
      for (File child : children) {
        total += sizeOf(child);
      }
    }
    return total;
  }

  private static void deleteTree(File file) {
    File[] children = file.listFiles();
    if (children != null) {
      for (File child : children) {
        deleteTree(child);
      }
    }
    file.delete();
  }
}
