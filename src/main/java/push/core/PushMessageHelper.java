/*
 * Default logic for PushMessageHandler: the push id is read from payload.mPushId, and the hash is
 * that id's String hashCode. isReady is false and reset does nothing by default.
 */
package push.core;

import android.text.TextUtils;

import com.velbeno.gifshow.push.model.PushMessageData;

public final class PushMessageHelper {
  public static String getPushId(PushMessageHandler handler, PushMessageData payload) {
    return payload.mPushId;
  }

  public static int getMessageHash(PushMessageHandler handler, PushMessageData payload) {
    String id = handler.getPushIdOf(payload);
    // A null or empty id throws IllegalArgumentException, so a message without an id can never be
    // hashed.
    if (TextUtils.isEmpty(id)) {
      throw new IllegalArgumentException("push msg id cannot be null or empty");
    }
    return id.hashCode();
  }

  public static boolean isRetryable(PushMessageHandler handler) {
    return false;
  }

  public static void onReset(PushMessageHandler handler) {

  }
}
