// Stand-in for the logging SDK's service interface (the AIDL of a service no registry serves):
// one call, sendLog, taken by the service in this process.
package app.log.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ILogService extends IInterface {

    void sendLog(String log) throws RemoteException;

    abstract class Stub extends Binder implements ILogService {
        private static final String DESCRIPTOR = "app.log.service.ILogService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ILogService asInterface(IBinder binder) {
            return binder == null ? null : (ILogService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
