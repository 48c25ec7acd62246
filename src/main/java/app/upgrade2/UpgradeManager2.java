/*
 * Lazily creates one manager and one shared UpgradeServiceImpl, using double-checked locking on
 * the class object.
 */
package app.upgrade2;

import android.app.Application;

import sharekit.ShareKit;
import app.upgrade.dialog.UpgradeEnvironment;
import app.upgrade.dialog.UpgradeServiceImpl;

/**
* 升级组件入口
 */
public class UpgradeManager2 {
	/**
	 * 单例
	 */
	public static UpgradeManager2 instance;
	public static UpgradeService service;
	public static UpgradeManager2 getInstance(){
		if(instance == null){
			synchronized(UpgradeManager2.class){
				if(instance == null){
					instance = new UpgradeManager2();
				}
			}
		}
		// Runs on every getInstance call and refreshes UpgradeEnvironment's application from
		// ShareKit's global context. The cast throws ClassCastException if that context is not an
		// Application.
		UpgradeEnvironment.application = (Application) ShareKit.ShareKitGlobal.appEnvironment.appContext;
		return instance;
	}

	

	public  UpgradeService getService() {
		if(service == null){
			synchronized(UpgradeManager2.class){
				if(service == null){
					service = new UpgradeServiceImpl();
				}
			}
		}
		return service;
	}
}
