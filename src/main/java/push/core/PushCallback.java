package push.core;

import app.push.sdk.PushChannel;

import com.velbeno.gifshow.push.model.PushMessageData;
import com.velbeno.gifshow.push.model.PushRegisterResponse;

/**
 * Reports clicks and arrivals and registers tokens for every platform; Token gets the register
 * result.
 */
public interface PushCallback {
  void reportPushClick(PushChannel platform, PushMessageData pushMessageData);

  void reportPushReceive(PushChannel platform, PushMessageData pushMessageData, String tag, boolean flagged);

  void pushRegisterToken(PushChannel platform, String payload, Token token);

  public interface Token {
    void success(PushRegisterResponse response);

    void fail(Throwable throwable);
  }
}
