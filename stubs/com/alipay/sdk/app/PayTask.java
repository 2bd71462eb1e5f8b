// Stand-in for Alipay's com.alipay.sdk.app.PayTask: billing answers not paid (6001) unless a test sets testPaid.
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Set only by tests that need a paid answer. */
    public static boolean testPaid = false;

    public PayTask(Activity activity) {}

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> r = new HashMap<>();
        boolean paid = testPaid && orderInfo != null && !orderInfo.isEmpty();
        r.put("resultStatus", paid ? "9000" : "6001");
        r.put("result", paid ? "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}" : "");
        r.put("memo", paid ? "处理成功" : "用户取消");
        return r;
    }
}
