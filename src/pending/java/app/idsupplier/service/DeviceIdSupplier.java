package app.idsupplier.service;

import app.common.Logger;
import app.idsupplier.IdCallback;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.text.TextUtils;

import com.kuaishou.romid.providers.KIdSupplier;
import com.kuaishou.romid.providers.ProviderListener;

/**
 * Fills the four ID fields from the device ID service and reports the result to the listener. The
 * fields start as "" so the getters return an empty string until the service answers.
 */
public class DeviceIdSupplier implements KIdSupplier, IdCallback {

	public Context context = null;

	public ProviderListener listener;

	public DeviceIdConnector connector;
	
	public boolean supported = false;

	public String oaid;
	public String udid;
	public String vaid;
	public String aaid;

	public DeviceIdSupplier(Context context, ProviderListener prl) {
		this.oaid = "";
		this.udid = "";
		this.vaid = "";
		this.aaid = "";
		this.listener = prl;
		this.context = context;
	}
	
	@Override
	public boolean a() {
		return false;
	}
	

	@Override
	public void a(ProviderListener prl) {
		// The connector binds, waits and notifies this callback inside its own constructor.
		connector = new DeviceIdConnector(context, this);
	}


	@Override
	public void onIdsFailed() {
		if (listener != null) {
			listener.OnSupport(false, this);
		}
	}

	@Override
	public String getAAID() {
		return aaid;
	}
	@Override
	public String getOAID() {
		return oaid;
	}
	@Override
	public String getUDID() {
		return udid;
	}
	@Override
	public String getVAID() {
		return vaid;
	}
	
	@Override
	public boolean isSupported() {
		return connector != null ? connector.isSupported() : false;
	}
	@Override
	public void releaseService() {
		if (connector != null) {
			connector.release();
		}
	}
	
	@Override
	public IBinder asBinder() {
		return null;
	}


	/**
	 * Every path ends in releaseService, so the binding is dropped after this single read.
	 */
	@Override
	public void onIdsReady(IInterface service) {
			try {
				supported = isSupported();
				if (supported) {
					oaid = connector.getOaid();
					if (TextUtils.isEmpty(oaid)) {
						oaid = "";
					}
					String aaidPkgName = connector.context.getPackageName();
					String aaidResult = null;
					if (aaidPkgName != null && !aaidPkgName.equals("")) {
						IDeviceIdService aaidService = connector.service;
						if (aaidService != null) {
							// This cast expects the service to have come through the proxy rather
							// than a local binder.
							IDeviceIdService.DeviceIdServiceStub.DeviceIdServiceProxy aaidProxy = (IDeviceIdService.DeviceIdServiceStub.DeviceIdServiceProxy) aaidService;
							try {
								aaidResult = aaidProxy.getAaid(aaidPkgName);
							} catch (Throwable e) {
								Logger.log(e);
							}
						}
					} else {
						Logger.log("empty pkg");
					}
					aaid = aaidResult;
					if (TextUtils.isEmpty(aaid)) {
						aaid = "";
					}
					String vaidPkgName = connector.context.getPackageName();
					String vaidResult = null;
					if (vaidPkgName != null && !vaidPkgName.equals("")) {
						IDeviceIdService vaidService = connector.service;
						if (vaidService != null) {
							IDeviceIdService.DeviceIdServiceStub.DeviceIdServiceProxy vaidProxy = (IDeviceIdService.DeviceIdServiceStub.DeviceIdServiceProxy) vaidService;
							try {
								vaidResult = vaidProxy.getVaid(vaidPkgName);
							} catch (Throwable e) {
								Logger.log(e);
							}
						}
					} else {
						Logger.log("empty pkg");
					}
					vaid = vaidResult;
					if (TextUtils.isEmpty(vaid)) {
						vaid = "";
					}
					udid = connector.getUdid();
					if (TextUtils.isEmpty(udid)) {
						udid = "";
					}
					// Support is reported only when an OAID was read. The other IDs may still be
					// empty at that point.
					if (!TextUtils.isEmpty(oaid)) {
						listener.OnSupport(true, this);
					} else {
						listener.OnSupport(false, null);
					}
				} else {
					listener.OnSupport(false, null);
				}
			} catch (Throwable e) {
				Logger.log(e);
				if (listener != null) {
					listener.OnSupport(false, null);
				}
			} finally {
				releaseService();
			}
	}
}
