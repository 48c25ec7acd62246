package com.braderia.gifshow.bean;

import a.m.d.d0.c;

import java.util.List;

public class PushConfig {

    /**
     * Defaults are 600 seconds (10 minutes) between pushes, with all switches off until set.
     */
    @c("minPushIntervalSecond")
    public long mIntervalSecond = 600;

    @c("pushGroups")
    public List<String> mPushGroups;

    @c("pushSwitch")
    public boolean pushSwitch=false;

    @c("messagePushSwitch")
    public boolean messagePushSwitch=false;

    @c("contentPushSwitch")
    public boolean contentPushSwitch=false;
}
