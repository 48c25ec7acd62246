/*
 * A ServiceConnection that unbinds itself as soon as the service connects, so each bind ends once
 * its connection is reported.
 */
package app.push.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

public class ServiceUnbinder implements ServiceConnection {
    public final Context context;

    public ServiceUnbinder(PushManager pushManager, Context context) {
        this.context = context;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        this.context.unbindService(this);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
