/*
 * Supplies the init parameters built from CrashSdk.config. createUploadConfig gives hosts and the
 * HTTPS flag from the config and leaves enabled, init and settings to UploadConfigDefaults.
 * createAppInfo gives product name, device id, service id, channel and the application from the
 * config, and returns null for the other fields. Every getter reads the static config when it is
 * called, so CrashSdk.init must already have run.
 */
package app.crash2;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.jsbridge.init.AppInfo;
import app.jsbridge.init.BaseAppInfo;
import app.jsbridge.init.ExtraInfo;
import app.jsbridge.init.InitParams;
import app.jsbridge.init.InitParamsDefaults;
import app.jsbridge.net.NetworkSettings;
import app.jsbridge.net.UploadConfig;
import app.jsbridge.net.UploadConfigDefaults;

import java.util.List;

public class CrashConfigProvider implements InitParams {

  //获取崩溃log上传的相关配置, 目前都从app这边获取到
  @Override
  public UploadConfig createUploadConfig() {

    // A new anonymous object is made on each call; it holds no values of its own and reads the
    // config on every access.
    return new UploadConfig() {

      @Override
      public List<String> getHosts() {
        return CrashSdk.config.hosts;
      }

      @Override
      public boolean isUseHttps() {
        return CrashSdk.config.useHttps;
      }

      @Override
      public boolean isEnabled() {
        return UploadConfigDefaults.isEnabled(this);
      }

      @Override
      public void onInit() {
        UploadConfigDefaults.onInit(this);
      }

      @Override
      public NetworkSettings getSettings() {
        return UploadConfigDefaults.getSettings(this);
      }
    };
  }


  //创建crash相关信息
  @Override
  public AppInfo createAppInfo() {
    // The version and platform getters return null here even though the config has values for
    // them.
    return new BaseAppInfo() {

      @Override
      public String getProductName() {
        return CrashSdk.config.productName;
      }

      @Override
      public Intent createLaunchIntent(Context context,
          Uri uri, boolean newTask,
          boolean clearTop) {
        // Returns no launch Intent, whatever URI or flags are passed.
        return null;
      }

      @Override
      public String getUserId() {
        return null;
      }

      @Override
      public String getVersion() {
        return null;
      }

      @Override
      public String getDeviceId() {
        return CrashSdk.config.deviceId;
      }

      @Override
      public String getPlatform() {
        return null;
      }

      @Override
      public String getServiceId() {
        return CrashSdk.config.serviceId;
      }

      @Override
      public Application getContext() {
        return CrashSdk.config.app;
      }

      @Override
      public String getChannel() {
        return CrashSdk.config.channel;
      }

      @Override
      public String getLocale() {
        return null;
      }
    };
  }

  @Override
  public long getReleaseKey() {
    return InitParamsDefaults.getReleaseKey(this);
  }

  @Override
  public ExtraInfo getExtraInfo() {
    return null;
  }
}
