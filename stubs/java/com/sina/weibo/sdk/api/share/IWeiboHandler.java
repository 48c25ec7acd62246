// Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no registry serves. It reaches the Weibo
// app only where that app is installed; it sends nothing itself. Only the members the app uses.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
  interface Response {
    void onResponse(BaseResponse response);
  }
}
