package com.braderia.gifshow.bean;

import app.model.QqJoinInfo;
import a.m.d.d0.c;

import java.util.List;

public class HotStartResponse {
  @c("qqGroups")
  public List<QqJoinInfo> qqGroups;

  /**
   * Starts true; anything that leaves this field untouched keeps the feed switch on.
   */
  @c("feedSwitch")
  public boolean mFeedSwitch = true;

  @c("whatsappUrls")
  public List<String> mWhatsappUrls;
}
