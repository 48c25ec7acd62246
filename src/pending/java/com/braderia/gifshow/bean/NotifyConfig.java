package com.braderia.gifshow.bean;

import a.m.d.d0.c;

public class NotifyConfig {

  /**
   * Values of mAction, from a plain notice up to a forced upgrade.
   */
  public static final int NOTIFY = 0;
  public static final int UPGRADE = 1;
  public static final int FORCE_UPGRADE = 2;

  @c("action")
  public int mAction;
  @c("notifyId")
  public String mNotifyId;
  @c("notifyMessage")
  public String mNotifyMessage;
  @c("versionCode")
  public int mVersionCode;
}
