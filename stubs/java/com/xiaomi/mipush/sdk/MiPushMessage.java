// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk), which no registry serves. Only the
// members the app uses.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/** Pass-through 1 marks a message for the app alone; notified marks a tapped notification. */
public class MiPushMessage implements Serializable {
  private final String content;
  private int passThrough;
  private boolean notified;

  public MiPushMessage(String content) {
    this.content = content;
  }

  public String getContent() {
    return content;
  }

  public int getPassThrough() {
    return passThrough;
  }

  public void setPassThrough(int passThrough) {
    this.passThrough = passThrough;
  }

  public boolean isNotified() {
    return notified;
  }

  public void setNotified(boolean notified) {
    this.notified = notified;
  }
}
