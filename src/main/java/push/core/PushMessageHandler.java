package push.core;

import com.velbeno.gifshow.push.model.PushMessageData;

/**
 * getPushIdOf must give a non-empty id, or PushMessageHelper.getMessageHash throws.
 */
public interface PushMessageHandler<T extends PushMessageData> {
  int computeHash(T message);

  boolean isReady();

  String getPushIdOf(T message);

  void reset();
}
