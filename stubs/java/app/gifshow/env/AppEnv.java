package app.gifshow.env;

import android.content.Context;

import app.res.AppContext;

/**
 * Stand-in for the web container SDK's environment (not served): the app context and the app id
 * the prefetcher is given.
 */
public class AppEnv {
    public static Context context = AppContext.getContext();
    public static int appId;
}
