// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk), which no registry serves. Only the
// members the app uses.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
  private final String content;

  public MiPushMessage(String content) {
    this.content = content;
  }

  public String getContent() {
    return content;
  }
}
