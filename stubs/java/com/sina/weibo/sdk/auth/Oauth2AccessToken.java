// Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no registry serves. It reaches the Weibo
// app only where that app is installed; it sends nothing itself. Only the members the app uses.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
  private String uid = "";
  private String token = "";
  private String refreshToken = "";
  private long expiresTime;

  /**
   * Reads an authorization answer: uid, access_token, refresh_token and expires_in (seconds from
   * now). Null without a bundle.
   */
  public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
    if (bundle == null) {
      return null;
    }
    Oauth2AccessToken accessToken = new Oauth2AccessToken();
    accessToken.setUid(bundle.getString("uid", ""));
    accessToken.setToken(bundle.getString("access_token", ""));
    accessToken.setRefreshToken(bundle.getString("refresh_token", ""));
    String expiresIn = bundle.getString("expires_in");
    if (!TextUtils.isEmpty(expiresIn) && !"0".equals(expiresIn)) {
      accessToken.setExpiresTime(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L);
    }
    return accessToken;
  }

  public String getUid() {
    return uid;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }

  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public String getRefreshToken() {
    return refreshToken;
  }

  public void setRefreshToken(String refreshToken) {
    this.refreshToken = refreshToken;
  }

  public long getExpiresTime() {
    return expiresTime;
  }

  public void setExpiresTime(long expiresTime) {
    this.expiresTime = expiresTime;
  }
}
