/*
 * Holds the settings the crash SDK reads after start-up, built with the nested ConfigBuilder.
 * CrashSdk.init stores one instance in a static field, and CrashCore, its uploaders and the
 * providers read the fields from there at call time. Apart from callback, every field is final and
 * is copied once from the builder in the constructor. toJson turns the settings into a JSONObject
 * for reporting or logging.
 */
package app.crash2;

import android.app.Application;

import com.kwai.breakpad.message.ExceptionMessage;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * crash sdk config
 */
public class CrashConfig {
  public final boolean isDebugMode;
  public final boolean isSyncInTime;
  public final Application app;
  public final String productName;
  public final String platform;
  public final String version;
  public final String deviceId;
  public final String channel;
  public final String serviceId;
  public final String crashRootDir;
  public final boolean useHttps;
  public final List<String> hosts;
  public final boolean useFallback;

  //上传方式
  public final UploaderType uploaderType;
  public final boolean configAzerothLocally;
  public final boolean configRetrofitLocally;
  /**
   * This is the only non-final field, and the constructor does not assign it; it must be set on
   * the instance before a LOGGER-mode report runs, because the reporters in CrashCore call it
   * directly.
   */
  public CrashCallback callback;

  /**
   * Copies the builder's values one by one, so later builder changes do not reach this instance.
   * The hosts list is shared by reference, not copied.
   */
  public CrashConfig(ConfigBuilder builder) {
    isDebugMode = builder.isDebugMode;
    app = builder.app;
    isSyncInTime = builder.isSyncInTime;
    productName = builder.productName;
    platform = builder.platform;
    version = builder.version;
    deviceId = builder.deviceId;
    channel = builder.channel;
    serviceId = builder.serviceId;
    crashRootDir = builder.crashRootDir;
    useFallback = builder.useFallback;
    hosts = builder.hosts;
    useHttps = builder.useHttps;
    uploaderType = builder.uploaderType;
    configAzerothLocally = builder.configAzerothLocally;
    configRetrofitLocally = builder.configRetrofitLocally;
  }

  /**
   * Empty in this class, so calling it does nothing here.
   */
  public void release(){
  }

  /**
   * Hook run for a custom crash callback; this config has none.
   */
  public void onInvoke() {
  }

  /**
   * Builds a new object on each call; the keys are fixed strings, and crashRootDir is written
   * under the key "crashRootDirName".
   */
  public JSONObject toJson() {
    JSONObject result = new JSONObject();

    try {
      result.put("isDebugMode", isDebugMode);
      result.put("isSyncInTime", isSyncInTime);
      result.put("productName", productName);
      result.put("platform", platform);
      result.put("version", version);
      result.put("deviceId", deviceId);
      result.put("sdkVersionCode", "1.672.21");
      result.put("channel", channel);
      result.put("serviceId", serviceId);
      result.put("crashRootDirName", crashRootDir);
      // Stores the list's toString text, not a JSON array; when hosts is null this is the string
      // "null".
      result.put("hosts", String.valueOf(hosts));
      result.put("useHttps", useHttps);
      result.put("uploaderType", uploaderType);
      result.put("uploadListener", null);
      result.put("configAzerothLocally", configAzerothLocally);
      result.put("configRetrofitLocally", configRetrofitLocally);
    } catch (JSONException e) {
      // On a JSONException the error is printed and the partly filled object is still returned, so
      // callers always get a non-null result.
      e.printStackTrace();
    }

    return result;
  }

  /**
   * Used in LOGGER mode: CrashCore's reporters pass type 1 for Java crashes, 3 for ANRs and 4 for
   * native crashes.
   */
  public interface CrashCallback {

    /**
     * 异常信息回调
     *
     * @param message 异常信息
     * @param type 异常类型
     */
    void onException(ExceptionMessage message, int type);
  }

  /**
   * Some fields, such as isDebugMode, platform, version, useHttps, hosts, useFallback and
   * configRetrofitLocally, have no setter and must be assigned directly. Each setter returns this
   * so calls can be chained.
   */
  public static class ConfigBuilder {

    public boolean isDebugMode = false;
    public boolean isSyncInTime = false;
    public boolean configAzerothLocally;
    public boolean configRetrofitLocally;

    public Application app;
    public String productName;
    public String platform;
    public String version;
    public String deviceId;
    public String channel;
    public String serviceId;
    public String crashRootDir;
    public boolean useFallback;

    public boolean useHttps;
    public List<String> hosts;

    public UploaderType uploaderType;

    /**
     * Each call makes a new config from the builder's current values, so one builder can produce
     * several configs.
     */
    public CrashConfig build() {
      return new CrashConfig(this);
    }

    /**
     * Only sets the flag to true; there is no builder method that clears it again.
     */
    public ConfigBuilder enableAzerothLocally() {
      this.configAzerothLocally = true;
      return this;
    }

    public ConfigBuilder setCrashRootDir(String crashRootDir) {
      this.crashRootDir = crashRootDir;
      return this;
    }

    public ConfigBuilder setDeviceId(String deviceId) {
      this.deviceId = deviceId;
      return this;
    }

    public ConfigBuilder setProductName(String productName) {
      this.productName = productName;
      return this;
    }

    public ConfigBuilder setServiceId(String serviceId) {
      this.serviceId = serviceId;
      return this;
    }

    public ConfigBuilder setApp(Application app) {
      this.app = app;
      return this;
    }

    public ConfigBuilder setChannel(String channel) {
      this.channel = channel;
      return this;
    }

    public ConfigBuilder setUploaderType(UploaderType uploaderType) {
      this.uploaderType = uploaderType;
      return this;
    }
  }
}
