package push.core;

import push.PushPlatform;

import com.velbeno.gifshow.push.model.PushMessageData;

/**
 * Receives messages, flag changes and acks for every platform; Token declares no methods.
 */
public interface PushCallback {
  void onPushMessage(PushPlatform platform, PushMessageData pushMessageData);

  void onPushMessageFlagged(PushPlatform platform, PushMessageData pushMessageData, String tag, boolean flagged);

  void onPushAck(PushPlatform platform, String payload, Token token);

  public interface Token {}
}
