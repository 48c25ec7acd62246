package app.wechat;

/**
 * requestCode and tag are the values given to WechatApi.register.
 */
public interface WxResultCallback {
	/**
	 * wechat call back this method.
	 */
	void onResult(int requestCode, String tag, WxResult result);
}
