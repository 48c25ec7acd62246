package push.core;

import app.push.sdk.PushChannel;

import com.velbeno.gifshow.push.model.PushMessageData;
import com.velbeno.gifshow.push.model.PushRegisterResponse;

/**
 * Receives messages, flag changes and acks for every platform; Token hears how a token bind ended.
 */
public interface PushCallback {
  void onPushMessage(PushChannel platform, PushMessageData pushMessageData);

  void onPushMessageFlagged(PushChannel platform, PushMessageData pushMessageData, String tag, boolean flagged);

  void onPushAck(PushChannel platform, String payload, Token token);

  public interface Token {
    void success(PushRegisterResponse response);

    void fail(Throwable throwable);
  }
}
