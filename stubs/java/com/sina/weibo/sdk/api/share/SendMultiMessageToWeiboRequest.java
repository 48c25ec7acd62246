// Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no registry serves. It reaches the Weibo
// app only where that app is installed; it sends nothing itself. Only the members the app uses.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest {
  public String transaction;
  public WeiboMultiMessage multiMessage;
}
