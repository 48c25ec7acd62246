package app.res;

import android.content.Intent;

import app.base.PageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens: a PageActivity that names its page, takes back handlers as lambdas
 * and hands activity results to the listeners added to it.
 */
public abstract class BaseActivity extends PageActivity {

    public final List<ActivityResultListener> activityResultListeners = new ArrayList<>();

    public String getPageName() {
        return pageName();
    }

    public String pageName() {
        return "";
    }

    public boolean isBackEnabled() {
        return true;
    }

    public void addBackPressHandler(BackPressHandler handler) {
        addBackHandler(handler);
    }

    public void addActivityResultListener(ActivityResultListener listener) {
        activityResultListeners.add(listener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (ActivityResultListener listener : new ArrayList<>(activityResultListeners)) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }
}
