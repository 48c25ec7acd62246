/*
 * Routes the user to the home screen from the ServiceLocator. The not-logged-in branch relies on
 * an EventBus subscription and a main-looper timer, and onDestroy tears both down. onCreate also
 * counts launches in shared preferences under "startup".
 */
package com.kwai.mv.activity;

import app.home.HomeNavigator;
import app.home.HomeNavigatorImpl;
import app.model.ColdStartEvent;
import app.res.BaseActivity;
import app.util2.ServiceLocator;
import app.media.support.ConfigStore;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Logged-in users go straight home. Others go home on a ColdStartEvent or after 2000 ms, whichever
 * comes first. navigated keeps that to one start.
 */
public class SplashActivity extends BaseActivity {
    /**
     * Created on the main looper in onCreate. onDestroy clears every pending callback, so the
     * delayed navigation cannot fire after the activity is destroyed.
     */
    public Handler handler;
    /**
     * Only touched on the main thread (onCreate, the main-looper handler and the MAIN-mode
     * subscriber), so the check-then-set in navigateToHome needs no locking.
     */
    public boolean navigated = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
            // Finishing here skips handler creation and EventBus registration, which is why
            // onDestroy null-checks handler and checks isRegistered.
            finish();
            return;
        }

        handler = new Handler(Looper.getMainLooper());
        boolean isLogin = !TextUtils.isEmpty(ConfigStore.getToken());
        if (!isLogin) {
            EventBus.getDefault().register(this); // EventBus代码
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    navigateAfterDelay(SplashActivity.this, "google");
                }
            }, 2000);
        } else {
            navigateToHome();
        }
        // && binds tighter than ||, so a launch is counted on a fresh create, or on a recreate
        // whose intent carries the launcher category.
        if (savedInstanceState == null || getIntent() != null && getIntent
                ().getCategories() != null && getIntent().getCategories()
                .contains(Intent.CATEGORY_LAUNCHER)) {
            // A missing key reads as 0, so the first counted launch stores 1.
            long count = ConfigStore.prefs.getLong("startup", 0) + 1;
            ConfigStore.prefs.edit().putLong("startup", count).apply();
        }
    }

    /**
     * The source argument is not read, so whether this navigates is decided by the navigated flag
     * alone.
     */
    public static void navigateAfterDelay(SplashActivity ctx, String source) {
        ctx.navigateToHome();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ColdStartEvent event) {
        navigateToHome();
    }

    public final void navigateToHome() {
        if (!navigated) {
            navigated = true;
            // The cast requires the locator to return a HomeNavigatorImpl, otherwise it throws
            // ClassCastException.
            HomeNavigatorImpl homeRouter = (HomeNavigatorImpl) ServiceLocator.get(HomeNavigator.class);
            startActivity(homeRouter.createIntent(this));
            // Finishing removes the splash from the back stack, so Back from home does not return
            // here.
            finish();
        }
    }
}
