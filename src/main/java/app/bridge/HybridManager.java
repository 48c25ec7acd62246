/*
 * Base for hybrid package managers. Subclasses implement the update checks, downloads and local
 * package listing. The concrete methods here read and write configuration held in YodaBridge: the
 * app config in its static sAppConfigParams field, and the package map through the YodaBridge
 * singleton. That state lives in YodaBridge rather than in the manager, so every manager instance
 * sees the same config.
 */
package app.bridge;

import app.model2.HybridConfigResponse;
import app.model2.HybridPackageInfo;

import com.kwai.yoda.YodaBridge;

import java.util.Map;

import androidx.annotation.NonNull;

public abstract class HybridManager {
    /**
     * 检查Biz更新
     */
    public abstract void checkBizUpdate(String namespace);

    /**
     * 检查package更新
     */
    public abstract void checkPackageUpdate(String bizId);

    /**
     * checksum and file are passed through to the download, isWifi limits it to a WIFI network,
     * and the outcome goes to callback.
     */
    public abstract void downloadPackage(@NonNull String packageId, @NonNull String packageUrl, boolean isWifi, @NonNull String checksum, @NonNull String file, DownloadCallback callback);

    public void setAppConfig(HybridConfigResponse response) {
        YodaBridge.sAppConfigParams = response;
    }

    public Map<String, HybridPackageInfo> getHybridConfigMap() {
        return YodaBridge.get().getHybridConfigMap();
    }

    public void setPackageConfigMap(Map<String, HybridPackageInfo> configMap) {
        YodaBridge.get().setPackageConfigMap(configMap);
    }

    /**
     * 获取配置数据
     *
     * @return 应用配置数据
     */
    public HybridConfigResponse getAppConfig() {
        return YodaBridge.sAppConfigParams;
    }

    /**
     * HybridManagerImpl fills this with hyId mapped to the package directory's size.
     */
    public abstract Map<String, Double> getLocalPackageVersions();
}
