// Stand-in for Alipay's PayTask: the payment flow. Alipay can't be reached here, so every payment
// stays unpaid: the answer's status is never "9000" (success) and its result is empty.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        // 6002: the network could not reach Alipay.
        result.put("resultStatus", "6002");
        result.put("result", "");
        result.put("memo", "网络连接出错");
        return result;
    }
}
