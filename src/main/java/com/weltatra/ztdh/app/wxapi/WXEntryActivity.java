package com.weltatra.ztdh.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.ui.DeviceIdHelper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.simple.eventbus.EventBus;

/**
 * WeChat delivers login answers only to this exact package and class name. An authorised login
 * (the state the login screens send) passes its code to the login center under "wx_login".
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceIdHelper.wxApi.api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        DeviceIdHelper.wxApi.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK
                && "niu_niu_login".equals(((SendAuth.Resp) resp).state)) {
            EventBus.getDefault().post(((SendAuth.Resp) resp).code, "wx_login");
        }
        finish();
    }
}
