package app.res;

import app.base.PageActivity;

/**
 * Base of the app's screens: a PageActivity that names its page and takes back handlers as
 * lambdas.
 */
public abstract class BaseActivity extends PageActivity {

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
}
