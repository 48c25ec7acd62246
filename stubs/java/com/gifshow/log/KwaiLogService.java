// Stand-in for the logging SDK's service, which no registry serves. The real one uploads the
// entries; this one writes each entry it is sent to the device log.
package com.gifshow.log;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import app.log.service.ILogService;

public class KwaiLogService extends Service {
    private final ILogService.Stub binder = new ILogService.Stub() {
        @Override
        public void sendLog(String log) {
            Log.i("KwaiLogService", log);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
