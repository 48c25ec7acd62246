// Stand-in for the Tencent QQ open SDK (com.tencent), which no registry serves. Sharing goes through
// the QQ app, which this build cannot drive: a share ends with an error that says so.
package com.tencent.open.log;

import android.util.Log;

public class SLog {
  public static void i(String tag, String message) {
    Log.i(tag, message);
  }
}
