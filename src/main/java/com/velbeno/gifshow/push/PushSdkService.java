/*
 * Hands bound clients a single PushBinder. On every bind it attaches this service to the binder
 * before returning it, so the binder can reach the service. Unbinding and starting otherwise defer
 * to the Service defaults.
 */
package com.velbeno.gifshow.push;

import app.push.sdk.PushBinder;
import app.push.sdk.PushManager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * SDKService
 */
public class PushSdkService extends Service {

  public final PushBinder binder = new PushBinder();

  @Override
  public IBinder onBind(Intent intent) {
    // Attached on each bind, not once, so the binder always refers to this running instance.
    binder.attachService(this);
    return binder;
  }

  @Override
  public boolean onUnbind(Intent intent) {
    return super.onUnbind(intent);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    PushManager.Holder.instance.config.getFeatureFlags();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    PushManager.Holder.instance.config.getFeatureFlags();
    return super.onStartCommand(intent, flags, startId);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    PushManager.Holder.instance.config.getFeatureFlags();
  }
}
