package app.network.block;

import android.content.Context;

/**
 * Made by the feed's autoplay helper with the fragment's context, which it keeps; the helper
 * calls nothing on it.
 */
public class NetworkBlockDispatcher {
    public final Context context;

    public NetworkBlockDispatcher(Context context) {
        this.context = context;
    }
}
