// Stand-in for the device security SDK (com.kuaishou.android.security), which no registry serves; its
// engine is native. Only the members the app and KSecurity use.
package com.kuaishou.android.security.kfree.sdk.init;

public interface InitCallback {
  void onResult(int ret);

  void onError(int ret);
}
