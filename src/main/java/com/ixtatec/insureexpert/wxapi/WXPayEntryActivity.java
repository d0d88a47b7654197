/*
 * Keeps the parent's intent handling and replaces only onResp, so this screen reports payment
 * results and nothing else.
 */
package com.ixtatec.insureexpert.wxapi;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信支付回调：把支付结果（key_a，成功为 true）广播给选择支付页；订单是否已付由服务器查询决定。
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent("wx_pay_result_action");
            // Any code other than ERR_OK, including a cancel, is reported as false.
            intent.putExtra("key_a", resp.errCode == BaseResp.ErrCode.ERR_OK);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        finish();
    }
}
