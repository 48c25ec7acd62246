package com.kwai.mv;

import android.content.Context;

import app.init.MainApplication;
import app.lifecycle.init.InitManager;

import org.koin.core.context.GlobalContextKt;

/**
 * The app's application as Robolectric creates it for each test (robolectric.properties). On a
 * phone it is created once per process; here the tests share one process, so what the app sets up
 * once per process (its initializer list, Koin) is cleared first.
 */
public class TestMainApplication extends MainApplication {

    @Override
    public void attachBaseContext(Context base) {
        InitManager.INSTANCE.getTasks().clear();
        GlobalContextKt.stopKoin();
        super.attachBaseContext(base);
    }
}
