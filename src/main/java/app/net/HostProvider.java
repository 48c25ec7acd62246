package app.net;

import app.api.ApiConfig;
import app.crash2.CrashSdk;
import app.text2.TextHelper;

import io.reactivex.Scheduler;

public class HostProvider extends ApiConfig {

    public HostProvider(Scheduler provider) {
        super(provider);
    }

    @Override
    public String getBaseUrl() {
        // The scheme follows useHttps; debug mode picks the staging host.
        return TextHelper.newBuilder(CrashSdk.config.useHttps ? "https://" : "http://")
                        .append(CrashSdk.config.isDebugMode ? "collector-staging.example" : "collector.example")
                        .toString();
    }
}
