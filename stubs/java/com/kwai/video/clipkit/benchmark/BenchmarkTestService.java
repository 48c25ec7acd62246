// Stand-in for the video editing SDK's codec benchmark service (com.kwai.video.clipkit), which no
// registry serves; its benchmarks run native decoders on the device. Asked to start (what 10000), it
// answers at once (what 10001) with no result, since no benchmark engine is present.
package com.kwai.video.clipkit.benchmark;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

public class BenchmarkTestService extends Service {
  private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      if (msg.what == 10000 && msg.replyTo != null) {
        try {
          msg.replyTo.send(Message.obtain(null, 10001));
        } catch (RemoteException ignored) {
        }
      }
    }
  });

  @Override
  public IBinder onBind(Intent intent) {
    return messenger.getBinder();
  }
}
