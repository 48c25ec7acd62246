/*
 * Wraps one Activity reference in a public field set at construction.
 */
package app.launch;

import android.app.Activity;

public class ActivityHolder {
    public Activity activity;
    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
