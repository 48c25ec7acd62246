package com.kwai.yoda;

import android.app.Application;

import app.bridge.HybridManagerImpl;
import app.model2.HybridConfigResponse;
import app.model2.HybridPackageInfo;
import app.res.AppContext;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The web container's shared state: its settings (initConfig; defaults until then), the app
 * config the server last sent, and the offline packages known by id.
 */
public class YodaBridge {

    public static volatile HybridConfigResponse sAppConfigParams;

    private static final YodaBridge INSTANCE = new YodaBridge();

    private YodaInitConfig config = new YodaInitConfig();
    private final Map<String, HybridPackageInfo> packageConfigMap = new ConcurrentHashMap<>();

    public static YodaBridge get() {
        return INSTANCE;
    }

    public void initConfig(Application application, YodaInitConfig config) {
        this.config = config;
    }

    /**
     * Asks the server for the app's web config; the answer lands in sAppConfigParams.
     */
    public void requestConfig() {
        HybridManagerImpl.getInstance().checkBizUpdate(null);
    }

    public YodaInitConfig getConfig() {
        return config;
    }

    public Map<String, HybridPackageInfo> getHybridConfigMap() {
        return packageConfigMap;
    }

    public void setPackageConfigMap(Map<String, HybridPackageInfo> configMap) {
        packageConfigMap.clear();
        if (configMap != null) {
            packageConfigMap.putAll(configMap);
        }
    }

    public boolean isForeground() {
        return AppContext.isForeground;
    }
}
