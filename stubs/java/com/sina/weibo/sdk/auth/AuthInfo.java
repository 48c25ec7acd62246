// Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no registry serves. It reaches the Weibo
// app only where that app is installed; it sends nothing itself. Only the members the app uses.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
  public final String appKey;
  public final String redirectUrl;
  public final String scope;

  public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    this.appKey = appKey;
    this.redirectUrl = redirectUrl;
    this.scope = scope;
  }
}
