// Stand-in for the device security SDK (com.kuaishou.android.security), which no registry serves; its
// engine is native. Only the members the app and KSecurity use.
package com.kuaishou.android.security;

import android.content.Context;

import com.kuaishou.android.security.kfree.sdk.init.InitCallback;
import com.kuaishou.android.security.ku.perf.KSecurityErrorEnum;

/**
 * Loads the security engine. The engine is a native library that is not shipped, so every init
 * reports that it could not be loaded.
 */
public class SdkInitializer {
  private static final SdkInitializer INSTANCE = new SdkInitializer();

  private InitCallback initCallback;

  public static SdkInitializer getInstance() {
    return INSTANCE;
  }

  public void setInitCallback(InitCallback initCallback) {
    this.initCallback = initCallback;
  }

  public void initAsync(Context context) {
    int ret = initSync(context);
    if (initCallback != null) {
      initCallback.onError(ret);
    }
  }

  public int initSync(Context context) {
    return KSecurityErrorEnum.errorExit;
  }
}
