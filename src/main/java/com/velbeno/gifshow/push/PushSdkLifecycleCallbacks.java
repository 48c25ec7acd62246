/*
 * Ties activity and process lifecycle events to the push channel handlers held by the PushManager
 * singleton. When an activity that the config allows push for is created, a runnable is posted to
 * the main looper that calls onResume on each supported, non-null handler. When such an activity
 * is destroyed, that runnable is removed if it is still pending, and onPause is sent the same way.
 * Foreground and background changes arrive through onStateChanged and are recorded in PushSettings
 * on the manager's work handler.
 */
package com.velbeno.gifshow.push;

import app.push.init.PushSdkCallbacks;
import app.push.sdk.PushChannel;
import app.push.sdk.PushManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * SDK生命周期回调
 */
@SuppressLint("RestrictedApi")
public class PushSdkLifecycleCallbacks implements Application.ActivityLifecycleCallbacks, LifecycleEventObserver {

  /**
   * Holds only the most recently posted runnable, so onActivityDestroyed can cancel it before it
   * runs.
   */
  public Runnable pendingRunnable;
  public Handler handler = new Handler(Looper.getMainLooper());

  @Override
  public void onActivityCreated(Activity activity, Bundle bundle) {
    final PushManager manager = PushManager.Holder.instance;
    if (((PushSdkCallbacks) manager.config).canShowPush(activity)) {
      if (activity.isFinishing()) {
        return;
      }

      pendingRunnable = () -> {
        // Checked again because the activity may have started finishing between posting and
        // running.
        if (!activity.isFinishing()) {
          for (Map.Entry<PushChannel, push.core.PushChannel> entry : manager.providers.entrySet()) {
            if (manager.config.isPlatformSupported(entry.getKey())) {
              push.core.PushChannel channelHandler = entry.getValue();
              if (channelHandler != null) {
                channelHandler.onResume(activity);
              }
            }
          }
        }
      };

      manager.config.getPriority();
      // A zero delay still defers the calls until the current main-thread message, including this
      // onCreate callback, has returned.
      handler.postDelayed(pendingRunnable, 0);
    }
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    PushManager manager = PushManager.Holder.instance;
    if (((PushSdkCallbacks) manager.config).canShowPush(activity)) {
      if (pendingRunnable != null) {
        handler.removeCallbacks(pendingRunnable);
        pendingRunnable = null;
      }
      for (Map.Entry<PushChannel, push.core.PushChannel> entry : manager.providers.entrySet()) {
        if (manager.config.isPlatformSupported(entry.getKey())) {
          push.core.PushChannel channelHandler = entry.getValue();
          if (channelHandler != null) {
            channelHandler.onPause(activity);
          }
        }
      }
    }
  }

  @Override
  public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
    // ON_STOP 进入后台，ON_START 回到前台
    if (event == Lifecycle.Event.ON_STOP) {
      // The settings write is moved off the calling thread onto the manager's work handler.
      PushManager.Holder.instance.workHandler.post(() -> {
        PushManager.Holder.instance.getPushSettings().setBackground(true);
        PushManager.Holder.instance.config.isSilent();
      });
    } else if (event == Lifecycle.Event.ON_START) {
      PushManager.Holder.instance.workHandler.post(() -> {
        PushManager.Holder.instance.getPushSettings().setBackground(false);
        PushManager.Holder.instance.config.isSilent();
      });
    }
  }

  @Override
  public void onActivityStarted(Activity activity) {

  }

  @Override
  public void onActivityStopped(Activity activity) {

  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

  }

  @Override
  public void onActivityResumed(Activity activity) {

  }

  @Override
  public void onActivityPaused(Activity activity) {

  }
}
