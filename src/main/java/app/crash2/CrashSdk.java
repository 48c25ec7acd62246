/*
 * Static entry point: init stores the config and sets up services and crash handling only on its
 * first call; initWithContext installs the crash hooks.
 */
package app.crash2;

import android.content.Context;

import app.cache4.AppGlobals;

public class CrashSdk {

  public static boolean initialized = false;
  public static boolean started = false;
  public static CrashConfig config;

  /**
   * Set when the class loads; CrashCore uses it as the start time when it computes usage time.
   */
  public final static long startTimeMillis = System.currentTimeMillis();

  public static void init(CrashConfig config) {
    // Later calls return at once, so a second config is ignored.
    if (started) {
      return;
    }
    started = true;
    CrashSdk.config = config;

    // 如果使用业务的上传下载方式，那么就使用业务的配置信息
    if (config.uploaderType == UploaderType.KANAS && !config.configAzerothLocally) {
      // The app's config delegate is installed only in KANAS mode and when configAzerothLocally is
      // false.
      AppGlobals.installConfigDelegate();
    }

    //初始化使用到的内容，但不捕获异常
    CrashCore.getInstance().init();

    if (!config.configRetrofitLocally) {
      AppGlobals.registerDefaultService();
    }
  }

  public static void initWithContext(Context context) {
    // 初始化异常捕获

    CrashCore.getInstance().installHooks(context);
  }
}
