package com.xiaomi.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the MiPush service (not served). It keeps no server connection, so
 * getConnection() is null and sending reports that.
 */
public class XMPushService extends Service {
    private Object connection;

    public Object getConnection() {
        return connection;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
