package com.braderia.gifshow.bean;

import app.model.UserInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer to a verified phone code: the account's user, its token and id.
 */
public class PhoneVerifyResult implements Serializable {

  @SerializedName("user")
  public UserInfo user;

  @SerializedName("token")
  public String token;

  @SerializedName("userId")
  public long userId;

  public UserInfo getUser() {
    return user;
  }

  public String getToken() {
    return token;
  }

  public long getUserId() {
    return userId;
  }
}
