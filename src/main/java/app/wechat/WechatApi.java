/*
 * Creates the WeChat SDK client and routes SDK responses back to the callers that started them. A
 * caller registers a callback under a transaction string; handleResponse removes the entry for
 * that transaction, turns the response's error code into a WxResult and invokes the callback once.
 * register and handleResponse synchronize on the class to guard the shared map. The app id is read
 * from the WECHAT_APP_ID manifest meta-data and cached in a static field.
 */
package app.wechat;

import sharekit.ShareKit;
import app.text2.TextHelper;
import sharekit.task.TaskExecutor;
import app.util.Checks;
import app.util.MetaDataReader;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public final class WechatApi {
	public static String appId;
	public static final Map<String, PendingRequest> pendingRequests = new HashMap<>();

	public static IWXAPI createApi(Context context) {
		// Version reporting runs on the task executor, so creating the API does not wait for it.
		TaskExecutor.execute(() -> TextHelper.reportModuleVersion("3rd_wecaht", "5.3.1.3", ShareKit.ShareKitGlobal.appEnvironment.getConfig().appId));
		IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), getAppId(context), /* checkSignature */true);
		api.registerApp(getAppId(context));

		return api;
	}

	public static String getAppId(Context context) {
		// Read only while the cached value is empty; Checks rejects a missing or empty meta-data
		// value.
		if (TextUtils.isEmpty(appId)) {
			appId = MetaDataReader.getMetaData(context, "WECHAT_APP_ID");
			Checks.requireNotEmpty(appId, "WECHAT_APP_ID meta-data cannot be null or empty");
		}
		return appId;
	}

	public static synchronized void register(String transaction, int requestCode, String tag, WxResultCallback callback) {
		pendingRequests.put(transaction, new PendingRequest(requestCode, tag, callback));
	}

	public static synchronized void handleResponse(BaseResp resp) {
		if (resp.transaction == null) {
			return;
		}
		// Removing the entry means each transaction is answered at most once; responses for
		// unregistered transactions are dropped.
		PendingRequest pendingRequest = pendingRequests.remove(resp.transaction);
		if (pendingRequest != null) {
			int requestCode = pendingRequest.requestCode;
			String tag = pendingRequest.tag;
			WxResultCallback callback = pendingRequest.callback;
			pendingRequest.callback = null;

			WxResult result = new WxResult();
			// An errCode of 0 means success and -2 means cancelled; any other code leaves both
			// flags false.
			result.success = resp.errCode == 0;
			result.cancelled = resp.errCode == -2;
			result.errCode = resp.errCode;
			result.errStr = resp.errStr;

			callback.onResult(requestCode, tag, result);
		}
	}

	public static class PendingRequest {
		public int requestCode;
		public String tag;
		public WxResultCallback callback;
		public PendingRequest(int requestCode, String tag, WxResultCallback callback) {
			this.requestCode = requestCode;
			this.tag = tag;
			this.callback = callback;
		}
	}
}
