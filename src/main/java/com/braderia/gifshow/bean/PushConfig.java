/*
 * Gson-mapped push settings whose initializers supply the values used when the JSON omits a key.
 */
package com.braderia.gifshow.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PushConfig {

    @SerializedName("minPushIntervalSecond")
    public long mIntervalSecond = 600;

    @SerializedName("pushGroups")
    public List<String> mPushGroups;

    @SerializedName("pushSwitch")
    public boolean pushSwitch=false;

    @SerializedName("messagePushSwitch")
    public boolean messagePushSwitch=false;

    @SerializedName("contentPushSwitch")
    public boolean contentPushSwitch=false;
}
