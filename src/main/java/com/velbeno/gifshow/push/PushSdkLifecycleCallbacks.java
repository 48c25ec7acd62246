package com.velbeno.gifshow.push;

import app.push.init.PushSdkCallbacks;
import app.lib.push.core.PushChannel;
import app.push.sdk.PushManager;
import app.lib.push.core.channel.PushChannelHandler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import u.r.h;
import u.r.i;
import u.r.m;

/**
 * SDK生命周期回调
 */
@SuppressLint("RestrictedApi")
public class PushSdkLifecycleCallbacks implements Application.ActivityLifecycleCallbacks, h {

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
        if (!activity.isFinishing()) {
          for (Map.Entry<PushChannel, PushChannelHandler> entry : manager.channels.entrySet()) {
            if (manager.config.isChannelEnabled(entry.getKey())) {
              PushChannelHandler channelHandler = entry.getValue();
              if (channelHandler != null) {
                channelHandler.onActivityCreated(activity);
              }
            }
          }
        }
      };

      manager.config.getPushShowDelay();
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
      for (Map.Entry<PushChannel, PushChannelHandler> entry : manager.channels.entrySet()) {
        if (manager.config.isChannelEnabled(entry.getKey())) {
          PushChannelHandler channelHandler = entry.getValue();
          if (channelHandler != null) {
            channelHandler.onActivityDestroyed(activity);
          }
        }
      }
    }
  }

  @Override
  public void a(m source, i.a_2 event) {
    // ordinal 4 进入后台，ordinal 1 回到前台
    int ordinal = event.ordinal();
    if (ordinal == 4) {
      PushManager.Holder.instance.workHandler.post(() -> {
        PushManager.Holder.instance.getPushSettings().setBackground(true);
        PushManager.Holder.instance.config.isSilent();
      });
    } else if (ordinal == 1) {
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
