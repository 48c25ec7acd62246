/*
 * Handler contract for push message types whose default methods all delegate to PushMessageHelper.
 * computeHash goes back through getPushIdOf, so overriding the id lookup also changes the hash.
 */
package push.core;

import com.velbeno.gifshow.push.model.PushMessageData;

public interface PushMessageHandler<T extends PushMessageData> {
  default int computeHash(T message) {
    return PushMessageHelper.getMessageHash(this, message);
  }

  default boolean isReady() {
    return PushMessageHelper.isRetryable(this);
  }

  default String getPushIdOf(T message) {
    return PushMessageHelper.getPushId(this, message);
  }

  default void reset() {
    PushMessageHelper.onReset(this);
  }
}
