package app.net;

import app.api.ApiConfig;
import app.api.RequestConfig;
import app.crash2.CrashSdk;
import app.text2.TextHelper;

import io.reactivex.Scheduler;

public class HostProvider extends ApiConfig {

    public HostProvider(Scheduler provider) {
        super(provider);
    }

    @Override
    public String getBaseUrl() {
        // The scheme follows useHttps; debug mode picks the staging host. The base URL setting
        // moves both to its host.
        return RequestConfig.pointAt(TextHelper.newBuilder(CrashSdk.config.useHttps ? "https://" : "http://")
                        .append(CrashSdk.config.isDebugMode ? "collector-staging.example" : "collector.example")
                        .toString());
    }
}
