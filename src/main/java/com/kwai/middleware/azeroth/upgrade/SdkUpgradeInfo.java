/*
 * Serializable description of one SDK upgrade: name, version, and whether to prompt and whether it
 * may be ignored, mapped by Gson keys and kept from code shrinking by @Keep.
 */
package com.kwai.middleware.azeroth.upgrade;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SdkUpgradeInfo implements Serializable {
    @SerializedName("prompt")
    public boolean mIsPrompt = true;
    /**
     * Defaults to true, so an entry whose JSON lacks "ignore" counts as ignorable and does not
     * hide the dialog's button.
     */
    @SerializedName("ignore")
    public boolean mIsIgnore = true;
    @SerializedName("version")
    public String mSdkVersion;
    @SerializedName("name")
    public String mSdkName;

    public SdkUpgradeInfo() {

    }

    public SdkUpgradeInfo(String name, String version) {
        mSdkName = name;
        mSdkVersion = version;
    }
}
