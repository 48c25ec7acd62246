package app.idsupplier;

import android.os.IInterface;

/**
 * Reports the outcome of connecting to the device ID service. The connector calls one of these
 * after binding.
 */
public interface IdCallback extends IInterface {
	/**
	 * ID服务连接成功
	 * @param service ids service接口
	 */
    void onIdsReady(IInterface service);
    
    /**
     * 拿取oaid等失败
     */
    void onIdsFailed();
}
