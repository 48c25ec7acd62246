package app.init;

import android.app.Application;
import android.content.Context;

import app.lifecycle.init.InitManager;

public class MainApplication extends Application {

  @Override
  public void attachBaseContext(Context base) {
    // The base context must be attached before anything else receives this application.
    super.attachBaseContext(base);
    u.v.a_2
      .b(this);

    // Module lists are registered before the dispatch, so the dispatch can reach them.
    InitManager.INSTANCE.init(this,
      CoreFeatureModules.INSTANCE.getModules(), FeatureModules.INSTANCE.getModules());
    InitManager.INSTANCE.dispatchAttachBaseContext(base);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    InitManager.INSTANCE.dispatchApplicationCreate(this);
    System.currentTimeMillis();
    AppInitializer.init(this);

  }


  @Override
  public void onLowMemory() {
    super.onLowMemory();

    // Exceptions are swallowed so a memory callback can't crash the process.
    try{
      a.g.a.c.b(this)
                        .b();
      }
      catch (Exception e){}

    }
  @Override
  public void onTrimMemory(int level) {
    super.onTrimMemory(level);
    // 释放尽可能多的内存
    try {
      // At TRIM_MEMORY_RUNNING_LOW both calls run; at any other level only a(level) runs.
      if(level == TRIM_MEMORY_RUNNING_LOW) {
        a.g.a.c.b(this)
                          .b();
      }

      a.g.a.c.b(this)
                        .a(level);
    }
    catch (Exception e){}

  }
  }
