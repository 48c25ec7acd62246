package app.idsupplier.service;

import app.common.Logger;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * Binder interface for the remote device ID service. The descriptor string and transaction codes
 * must match the service side exactly.
 */
public interface IDeviceIdService extends IInterface {

    abstract class DeviceIdServiceStub extends Binder implements IDeviceIdService {

        /**
         * Codes follow the remote method order. Reordering these constants would send calls to a
         * different remote method.
         */
        static final int First = IBinder.FIRST_CALL_TRANSACTION;

        static final int FUNC_getOaid = First;
        static final int FUNC_getUdid = First + 1;
        static final int FUNC_isSupported = First + 2;
        static final int FUNC_getVaid = First + 3;
        static final int FUNC_getAaid = First + 4;

        public static IDeviceIdService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A binder from the same process returns the local object directly. Any other binder
            // is wrapped in the proxy.
            IInterface iin = obj.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
            if (((iin != null) && (iin instanceof IDeviceIdService))) {
                return ((IDeviceIdService) iin);
            }
            return new IDeviceIdService.DeviceIdServiceStub.DeviceIdServiceProxy(obj);
        }

        public static class DeviceIdServiceProxy implements IDeviceIdService {

            public IBinder remote;

            public DeviceIdServiceProxy(IBinder remote) {
                this.remote = remote;
            }


            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * The interface token is written first because the remote side checks it before
             * reading arguments. A failed call yields "" and is logged. Both parcels are recycled
             * on every path.
             */
            public String getOaid() {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result = null;
                try {
                    _data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    this.remote.transact(FUNC_getOaid, _data, _reply, 0);
                    // Rethrows a remote error before the reply payload is read, so a failure lands
                    // in the catch instead of producing a partial result.
                    _reply.readException();
                    _result = _reply.readString();
                } catch (Throwable e) {
                    Logger.log(e);
                    _result = "";
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public String getUdid() {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result = null;
                try {
                    _data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    this.remote.transact(FUNC_getUdid, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } catch (Throwable e) {
                    Logger.log(e);
                    _result = "";
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Any failure, including a remote error, yields false, and nothing is logged.
             */
            public boolean isSupported() {
                boolean result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    this.remote.transact(FUNC_isSupported, _data, _reply, 0);
                    _reply.readException();
                    result = (0 != _reply.readInt());
                } catch (Throwable t) {
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            public String getVaid(String pkgname) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result = null;
                try {
                    _data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    // The package name goes after the token, in the order the remote side reads
                    // its arguments.
                    _data.writeString(pkgname);
                    this.remote.transact(FUNC_getVaid, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } catch (Throwable e) {
                    Logger.log(e);
                    _result = "";
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public String getAaid(String pkgname) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result = null;
                try {
                    _data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    _data.writeString(pkgname);
                    this.remote.transact(FUNC_getAaid, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } catch (Throwable e) {
                    Logger.log(e);
                    _result = "";
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
