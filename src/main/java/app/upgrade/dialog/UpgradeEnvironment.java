/*
 * Process-wide static hooks: the Application, an activity tracker, and two factories whose getters
 * return the override when one is set and a default otherwise.
 */
package app.upgrade.dialog;

import android.app.Application;

import app.crash.report.ActivityTracker;
import app.res.ActivityCallbacksAdapter;

import app.update.callback.DefaultUpdateCallback;
import app.update.download.UpdateDownloaderImpl;
import app.update.model.UpdateCallback;
import app.update.model.UpdateDownloader;
import app.update.model.UpdateEventListener;
import app.update.model.UpdateNotifier;

/**
 * Static hooks for the upgrade code; application is used without null checks, so it must be set
 * first. activityHolder is the activity tracker that the crash SDK registers.
 */
public class UpgradeEnvironment {
    public static Application application;
    /**
     * Cast to ActivityTracker wherever the current activity is read.
     */
    public static ActivityCallbacksAdapter activityHolder = ActivityTracker.getInstance();
    public static UpdateEventListener downloaderFactoryOverride;
    public static UpdateNotifier playerFactoryOverride;

    /**
     * The default creates a new DefaultUpdateCallback on each call.
     */
    public static UpdateNotifier defaultPlayerFactory = new UpdateNotifier() {
        @Override
        public UpdateCallback createCallback() {
            return new DefaultUpdateCallback();
        }
    };
    /**
     * The default creates a new UpdateDownloaderImpl on each call; UpgradeController casts its
     * downloader to that class.
     */
    public static UpdateEventListener defaultDownloaderFactory = new UpdateEventListener() {
        @Override
        public UpdateDownloader createDownloader() {
            return new UpdateDownloaderImpl();
        }

    };

    /**
     * Returns the UpdateNotifier: playerFactoryOverride when set, otherwise defaultPlayerFactory.
     */
    public static UpdateNotifier getDownloaderFactory() {
        return playerFactoryOverride != null ? playerFactoryOverride : defaultPlayerFactory;
    }

    /**
     * Returns the UpdateEventListener: downloaderFactoryOverride when set, otherwise
     * defaultDownloaderFactory.
     */
    public static UpdateEventListener getPlayerFactory() {
        return downloaderFactoryOverride != null ? downloaderFactoryOverride : defaultDownloaderFactory;
    }
}
