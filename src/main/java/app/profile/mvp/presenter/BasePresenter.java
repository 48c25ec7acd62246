/*
 * Ties EventBus registration to AdapterBase's create and destroy callbacks and makes the caller
 * context public.
 */
package app.profile.mvp.presenter;

import org.greenrobot.eventbus.EventBus;

import app.ui.binding.AdapterBase;

/**
 * Presenter whose @Subscribe methods receive events from creation until destruction.
 */
public class BasePresenter<MODEL, CONTEXT> extends AdapterBase<MODEL, CONTEXT> {

    public CONTEXT callerContext() {
        return getCallerContext();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Guarded because EventBus throws when a subscriber that is already registered registers
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
