/*
 * Gson-mapped startup payload that gathers host lists, the user id, notification, push and A/B
 * settings, and several activity flags and strings.
 */
package com.braderia.gifshow.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ColdStartResponse  {
  /**
   * The JSON key "domain" maps to a Hosts object, which holds the API and upload host lists.
   */
  @SerializedName("domain")
  public Hosts hosts;
  @SerializedName("userId")
  public long mUserId;
  @SerializedName("resizeHosts")
  public List<String> resizeHosts;
  @SerializedName("notifyConfig")
  public NotifyConfig mNotifyConfig;
  @SerializedName("pushConfig")
  public PushConfig mPushConfig;
  @SerializedName("abConfig")
  public ABConfig abConfig;
  @SerializedName("ralriVex")
  public boolean isRalriVexActivity;
  @SerializedName("ralriVexBizId")
  public String ralriVexActivityBizId;
  @SerializedName("ralriVexIcon")
  public String ralriVexIconUrl;
  @SerializedName("vipFestival")
  public boolean isVipActivity;
}
