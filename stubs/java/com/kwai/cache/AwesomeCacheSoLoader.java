// Stand-in for the media cache SDK (com.kwai.cache), which no registry serves; the real cache is
// native. Only the members the app uses. The cache is the folder given to AwesomeCacheInitConfig.init.
package com.kwai.cache;

public interface AwesomeCacheSoLoader {
  void loadLibrary(String libName);
}
