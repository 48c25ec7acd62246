package com.kwai.mv.wxapi;

import android.app.Activity;
import android.os.Bundle;

import app.wechat.WechatApi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * The screen WeChat opens with the result of a request sent through its SDK (the SDK finds it by
 * the name <package>.wxapi.WXEntryActivity); the result goes to the callback registered for its
 * transaction.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WechatApi.createApi(this).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        WechatApi.handleResponse(resp);
    }
}
