// Stand-in for the Tencent QQ open SDK (com.tencent), which no registry serves. Only the members
// the app uses.
package com.tencent.open.log;

import android.util.Log;

public class SLog {
  public static void i(String tag, String message) {
    Log.i(tag, message);
  }
}
