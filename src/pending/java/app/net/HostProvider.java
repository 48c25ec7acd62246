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
        // When httpsEnabled is false, builds an http base URL and picks the staging host if
        // testEnv is set.
        return CrashSdk.config.httpsEnabled ? "https" :
                TextHelper.newBuilder("http://")
                        .append(CrashSdk.config.testEnv ? "collector-staging.example" : "collector.example")
                        .toString();
    }
}
