/*
 * Gson-mapped notification payload holding an action code, a notify id, a message and a version
 * code, with int constants 0 to 2 named NOTIFY, UPGRADE and FORCE_UPGRADE.
 */
package com.braderia.gifshow.bean;

import com.google.gson.annotations.SerializedName;

public class NotifyConfig {

  public static final int NOTIFY = 0;
  public static final int UPGRADE = 1;
  public static final int FORCE_UPGRADE = 2;

  @SerializedName("action")
  public int mAction;
  @SerializedName("notifyId")
  public String mNotifyId;
  @SerializedName("notifyMessage")
  public String mNotifyMessage;
  @SerializedName("versionCode")
  public int mVersionCode;
}
