/*
 * The screen the WeChat SDK opens to deliver a result. onCreate passes the intent to the SDK with
 * this activity as the handler, then finishes, so the screen never stays visible.
 */
package com.garmedex.frame.app.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.dranemex.wechatpay.pay.WeChatPayManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/** Takes WeChat's pay answer and hands it to the pay manager. */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatPayManager.getInstance().getWXApi().handleIntent(getIntent(), this);
        finish();
    }

    /**
     * Requests coming from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are forwarded. Their error code and message go to the pay manager
        // unchanged, and responses of any other type are dropped.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WeChatPayManager.getInstance().onPayResult(resp.errCode, resp.errStr);
        }
    }
}
