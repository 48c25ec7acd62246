package push.core;

import app.push.sdk.PushChannel;

import com.velbeno.gifshow.push.model.PushMessageData;

/**
 * Receives messages, flag changes and acks for every platform; Token declares no methods.
 */
public interface PushCallback {
  void onPushMessage(PushChannel platform, PushMessageData pushMessageData);

  void onPushMessageFlagged(PushChannel platform, PushMessageData pushMessageData, String tag, boolean flagged);

  void onPushAck(PushChannel platform, String payload, Token token);

  public interface Token {}
}
