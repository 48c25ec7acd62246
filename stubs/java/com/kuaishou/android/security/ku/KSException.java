// Stand-in for the device security SDK (com.kuaishou.android.security), which no registry serves; its
// engine is native. Only the members the app and KSecurity use.
package com.kuaishou.android.security.ku;

public class KSException extends Exception {
  private final int errorCode;

  public KSException(int errorCode) {
    super("security error " + errorCode);
    this.errorCode = errorCode;
  }

  public KSException(String message, int errorCode) {
    super(message);
    this.errorCode = errorCode;
  }

  public int getErrorCode() {
    return errorCode;
  }
}
