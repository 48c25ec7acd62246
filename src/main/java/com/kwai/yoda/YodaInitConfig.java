package com.kwai.yoda;

import android.app.Application;

/**
 * The web container's settings: the server environment, the debug level, whether offline packages
 * and web view preloading are on (the server's app config switches them), and the top bar's button
 * icons; an icon of 0 leaves the built-in one.
 */
public class YodaInitConfig {

    public Application application;
    public int environment;
    public int mDebugLevel;
    public boolean offlinePackageEnable;
    public boolean preloadWebViewEnable;
    public int backButtonDrawable;
    public int closeButtonDrawable;
    public int shareButtonDrawable;
    public int customButtonDrawable;

    public static Builder builder(Application application) {
        return new Builder(application);
    }

    public int getDebugLevel() {
        return mDebugLevel;
    }

    public void setOfflinePackageEnable(boolean offlinePackageEnable) {
        this.offlinePackageEnable = offlinePackageEnable;
    }

    public void setPreloadWebViewEnable(boolean preloadWebViewEnable) {
        this.preloadWebViewEnable = preloadWebViewEnable;
    }

    public int getBackButtonDrawable() {
        return backButtonDrawable;
    }

    public int getCloseButtonDrawable() {
        return closeButtonDrawable;
    }

    public int getShareButtonDrawable() {
        return shareButtonDrawable;
    }

    public int getCustomButtonDrawable() {
        return customButtonDrawable;
    }

    public static class Builder {
        private final YodaInitConfig config = new YodaInitConfig();

        public Builder(Application application) {
            config.application = application;
        }

        public Builder environment(int environment) {
            config.environment = environment;
            return this;
        }

        public Builder backButtonDrawable(int drawable) {
            config.backButtonDrawable = drawable;
            return this;
        }

        public YodaInitConfig build() {
            return config;
        }
    }
}
