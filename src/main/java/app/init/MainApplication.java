/*
 * Application entry that installs MultiDex, hands the core and feature module lists to
 * InitManager, and forwards the attach and create callbacks to it before running
 * DependencyInitializer. The low-memory and trim callbacks release Glide caches and ignore any
 * exception thrown there.
 */
package app.init;

import android.app.Application;
import android.content.Context;

import app.lifecycle.init.InitManager;

import androidx.multidex.MultiDex;

import com.bumptech.glide.Glide;

public class MainApplication extends Application {

  @Override
  public void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Runs before InitManager is touched so that classes in secondary dex files can be loaded
    // during the init step.
    MultiDex
      .install(this);

    InitManager.INSTANCE.init(this,
      CoreFeatureModules.INSTANCE.getModules(), FeatureModules.INSTANCE.getModules());
    InitManager.INSTANCE.dispatchAttachBaseContext(base);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    InitManager.INSTANCE.dispatchApplicationCreate(this);
    System.currentTimeMillis();
    DependencyInitializer.INSTANCE.init(this);

  }


  @Override
  public void onLowMemory() {
    super.onLowMemory();

    try{
      Glide.get(this)
                        .clearMemory();
      }
      catch (Exception e){}

    }
  @Override
  public void onTrimMemory(int level) {
    super.onTrimMemory(level);
    // 释放尽可能多的内存
    try {
      // At TRIM_MEMORY_RUNNING_LOW the whole Glide memory cache is emptied first; every level is
      // then also passed to trimMemory.
      if(level == TRIM_MEMORY_RUNNING_LOW) {
        Glide.get(this)
                          .clearMemory();
      }

      Glide.get(this)
                        .trimMemory(level);
    }
    catch (Exception e){}

  }
  }
