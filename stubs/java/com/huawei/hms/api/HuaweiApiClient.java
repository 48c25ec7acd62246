// Stand-in for the Huawei Mobile Services SDK (com.huawei.hms), which no registry serves. HMS runs
// only on phones that carry the vendor's services; without them nothing connects or is delivered.
// Only the members the app uses.
package com.huawei.hms.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * connect never succeeds here: each attempt reports SERVICE_MISSING to the failure listeners.
 */
public class HuaweiApiClient {

  public interface ConnectionCallbacks {
    void onConnected();

    void onConnectionSuspended(int cause);
  }

  public interface OnConnectionFailedListener {
    void onConnectionFailed(ConnectionResult result);
  }

  private final List<ConnectionCallbacks> callbacks;
  private final List<OnConnectionFailedListener> failedListeners;

  HuaweiApiClient(List<ConnectionCallbacks> callbacks, List<OnConnectionFailedListener> failedListeners) {
    this.callbacks = callbacks;
    this.failedListeners = failedListeners;
  }

  public boolean isConnecting() {
    return false;
  }

  public boolean isConnected() {
    return false;
  }

  public void connect() {
    for (OnConnectionFailedListener listener : failedListeners) {
      listener.onConnectionFailed(new ConnectionResult(HuaweiApiAvailability.SERVICE_MISSING));
    }
  }

  public void disconnect() {
  }

  public static class Builder {
    private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
    private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

    public Builder(Context context) {
    }

    public Builder addApi(Object api) {
      return this;
    }

    public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
      callbacks.add(callback);
      return this;
    }

    public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
      failedListeners.add(listener);
      return this;
    }

    public HuaweiApiClient build() {
      return new HuaweiApiClient(callbacks, failedListeners);
    }
  }
}
