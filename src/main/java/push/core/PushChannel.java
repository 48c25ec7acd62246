package push.core;

import android.app.Activity;
import android.content.Context;

/**
 * isAvailable may register receivers or initialise an SDK, not only query.
 */
public interface PushChannel {

    boolean isAvailable(Context context);

    void onPause(Activity activity);

    void onResume(Activity activity);

}
