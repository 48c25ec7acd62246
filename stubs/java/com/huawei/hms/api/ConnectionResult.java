// Stand-in for the Huawei Mobile Services SDK (com.huawei.hms), which no registry serves. HMS runs
// only on phones that carry the vendor's services; without them nothing connects or is delivered.
// Only the members the app uses.
package com.huawei.hms.api;

public class ConnectionResult {
  private final int errorCode;

  public ConnectionResult(int errorCode) {
    this.errorCode = errorCode;
  }

  public int getErrorCode() {
    return errorCode;
  }
}
