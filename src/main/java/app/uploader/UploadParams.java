/*
 * Holds the identity values fixed at construction and mutable storage and logging settings, which
 * LogManager.init copies into the log config and tracer. The getters read device, network, OS,
 * app-version and debug data from the platform's common params on each call rather than caching
 * them.
 */
package app.uploader;

import app.common.AppUtils;

import androidx.annotation.NonNull;

import com.app.platform.core.ShareKit.ShareKitGlobal.AppEnvironment;

public final class UploadParams {
    public final String userId;
    public final String appName;
    public final String channel;
    public final String sid;
    /**
     * 保存天数
     */
    public int keepDays = 3;

    public int maxFileSize = 1024 * 1024;//1M

    public int maxFileCount = 20;

    public boolean enabled = true;

    /**
     * Defaults to 63, the same value init writes to the log config's levelMask. init passes it to
     * the tracer and the log service.
     */
    public int logMask = 63;

    /**
     * sid and appName must be non-null; sid is sent with each log upload. userId may be null.
     */
    public UploadParams(String userId, @NonNull String appName, @NonNull String sid, @NonNull String channel) {
        // Only sid and appName are checked; a null for either fails here before any field is set.
        AppUtils.checkNotNull(sid, "sid");
        AppUtils.checkNotNull(appName, "appName");
        this.userId = userId;
        this.appName = appName;
        this.channel = channel;
        this.sid = sid;
    }

    public String getDeviceId() {
        return AppEnvironment.getCommonParams().getDeviceId();
    }

    //获取网络类型
    public String getNetworkType() {
        return AppEnvironment.getCommonParams().getNetworkType();
    }

    //获取操作系统版本
    public String getOsVersion() {
        return AppEnvironment.getCommonParams().getOsVersion();
    }

    //获取当前应用的版本号
    public String getAppVersion() {
        return AppEnvironment.getCommonParams().getAppVersion();
    }

    //是否debug模式
    public boolean isDebugMode() {
        return AppEnvironment.getCommonParams().isDebugMode();
    }

    /**
     * init reads enabled and logMask when it builds the tracer, so set them before calling init.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLogMask(int logMask) {
        this.logMask = logMask;
    }

}
