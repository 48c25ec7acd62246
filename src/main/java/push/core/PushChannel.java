/*
 * Contract for one push platform. isAvailable reports whether it can run here, and the default
 * onPause and onResume forward to the ChannelLifecycle hooks.
 */
package push.core;

import android.app.Activity;
import android.content.Context;

public interface PushChannel {

    boolean isAvailable(Context context);

    default void onPause(Activity activity) {
        ChannelLifecycle.onChannelPause(this, activity);
    }

    default void onResume(Activity activity) {
        ChannelLifecycle.onChannelResume(this, activity);
    }

}
