package com.braderia.gifshow.bean;

import a.m.d.d0.c;

import java.util.List;

/**
 * Startup response holding host lists, user id, notify, push and AB settings, plus activity flags.
 */
public class ColdStartResponse  {
  @c("domain")
  public Hosts hosts;
  @c("userId")
  public long mUserId;
  @c("resizeHosts")
  public List<String> resizeHosts;
  @c("notifyConfig")
  public NotifyConfig mNotifyConfig;
  @c("pushConfig")
  public PushConfig mPushConfig;
  @c("abConfig")
  public ABConfig abConfig;
  /**
   * Primitive flag, so it reads false unless set.
   */
  @c("ralriVex")
  public boolean isRalriVexActivity;
  @c("ralriVexBizId")
  public String ralriVexActivityBizId;
  @c("ralriVexIcon")
  public String ralriVexIconUrl;
  @c("vipFestival")
  public boolean isVipActivity;
}
