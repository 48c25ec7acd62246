/*
 * Static pause and resume hooks that push channels forward to; both bodies are empty.
 */
package push.core;

import android.app.Activity;

public final class ChannelLifecycle {

  public static void onChannelResume(PushChannel channel, Activity activity) {
  }

  public static void onChannelPause(PushChannel channel, Activity activity) {
  }
}
