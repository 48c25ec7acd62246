package app.idsupplier.service;

import app.common.Logger;
import app.idsupplier.IdCallback;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Binds the device ID service and notifies the callback once the binder arrives or the wait runs
 * out.
 */
public class DeviceIdConnector {

    public Context context = null;

    public IDeviceIdService service;

    /**
     * Counted down in onServiceConnected, and the constructor waits on it.
     */
    public CountDownLatch connectLatch = new CountDownLatch(1);

    public IdCallback callback;

    public DeviceIdConnector(Context context, IdCallback callback) {
        try {
            this.context = context;
            this.callback = callback;
            Intent intent = new Intent();
            ComponentName componentName_zui = new ComponentName("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService");

            intent.setComponent(componentName_zui);
            // A false return means no binding was made, so failure is reported immediately without
            // waiting.
            boolean isSuccess = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);

            if (isSuccess) {
                Logger.log("bindService Successful!");
                // Waits at most 2000 ms. Success depends on the service field rather than on the
                // await result, so a connection arriving after the timeout counts as failure.
                try {
                    connectLatch.await(2000, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    Logger.log(e);
                }

                if (service != null) {
                    notifyCallback(true);
                } else {
                    release();
                    notifyCallback(false);
                }
            } else {
                notifyCallback(false);
                Logger.log("bindService Failed!");
            }
        } catch (Throwable e) {
            Logger.log(e);
            notifyCallback(false);
        }
    }

    public final void notifyCallback(boolean success) {
        try {
            if (success) {
                callback.onIdsReady(this.service);
            } else {
                callback.onIdsFailed();
            }
        } catch (Throwable e) {
            Logger.log(e);
        }
    }

    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the field makes the getters return null or false after a dropped
            // connection.
            service = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            try {
                service = IDeviceIdService.DeviceIdServiceStub.asInterface(binder);
                if (connectLatch != null) {
                    connectLatch.countDown();
                }
            } catch (Throwable t) {
            }
        }
    };


    /**
     * A throw from unbindService is logged, and service is cleared either way.
     */
    public void release() {
        try {
            context.unbindService(connection);
            Logger.log("unBind Service");
        } catch (Throwable e) {
            Logger.log(e);
        }
        service = null;
    }

    /**
     * Returns null when not connected, which differs from the "" the proxy returns when a call
     * fails.
     */
    public String getUdid() {
        String result = null;
        if (service == null) {
            return null;
        }
        IDeviceIdService.DeviceIdServiceStub.DeviceIdServiceProxy proxy = (IDeviceIdService.DeviceIdServiceStub.DeviceIdServiceProxy) service;
        try {
            result = proxy.getUdid();
        } catch (Throwable e) {
            Logger.log(e);
        }
        return result;
    }

    public boolean isSupported() {
        boolean result = false;
        if (service == null) {
            return false;
        }
        IDeviceIdService.DeviceIdServiceStub.DeviceIdServiceProxy proxy = (IDeviceIdService.DeviceIdServiceStub.DeviceIdServiceProxy) service;
        try {
            result = proxy.isSupported();
        } catch (Throwable e) {
            Logger.log(e);
        }
        return result;
    }

    public String getOaid() {
        String result = null;
        if (service == null) {
            return null;
        }
        IDeviceIdService.DeviceIdServiceStub.DeviceIdServiceProxy proxy = (IDeviceIdService.DeviceIdServiceStub.DeviceIdServiceProxy) service;
        try {
            result = proxy.getOaid();
        } catch (Throwable e) {
            Logger.log(e);
        }
        return result;
    }

}
