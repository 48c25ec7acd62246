/*
 * Gson-mapped payload carrying QQ group entries, a feed switch and a WhatsApp URL list.
 */
package com.braderia.gifshow.bean;

import app.model.QqJoinInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotStartResponse {
  @SerializedName("qqGroups")
  public List<QqJoinInfo> qqGroups;

  @SerializedName("feedSwitch")
  public boolean mFeedSwitch = true;

  @SerializedName("whatsappUrls")
  public List<String> mWhatsappUrls;
}
