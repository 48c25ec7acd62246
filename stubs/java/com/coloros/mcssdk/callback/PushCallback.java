// Stand-in for the OPPO push SDK (com.coloros.mcssdk), which no registry serves. Only the members
// the app uses.
package com.coloros.mcssdk.callback;

public interface PushCallback {
  void onRegister(int code, String registerId);
}
