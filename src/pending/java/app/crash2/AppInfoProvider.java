/*
 * Retrofit settings for the crash SDK: flags, options and the enabled state come from
 * RetrofitConfigDefaults applied to this object, and the other getters return fixed values or
 * null.
 */
package app.crash2;

import android.content.Context;

import app.retrofit.CustomHeader;
import app.retrofit.RetrofitConfig;
import app.retrofit.RetrofitConfigDefaults;
import app.retrofit.RetrofitOptions;

public final class AppInfoProvider implements RetrofitConfig {

  public String getAppId() {

    return "YOUR_APP_ID";
  }

  public String getPlatform() {
    return "kwai-android";
  }

  @Override
  public int getFlags() {

    return RetrofitConfigDefaults.getFlags(this);
  }

  public String getSubChannel() {

    return "";
  }

  public String getExtra() {

    return "";
  }

  @Override
  public RetrofitOptions getConfig() {

    return RetrofitConfigDefaults.getConfig(this);
  }

  public Context getAppContext() {

    // Reads CrashSdk.config at call time, so this fails with a NullPointerException until
    // CrashSdk.init has stored a config.
    return CrashSdk.config.app;
  }

  @Override
  public boolean isEnabled() {

    return RetrofitConfigDefaults.isEnabled(this);
  }

  public CustomHeader getCustomHeader() {

    return null;
  }

  public String getUserId() {

    return "";
  }
}
