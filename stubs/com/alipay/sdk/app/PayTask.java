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
        // No payment runs and only resultStatus is set; Alipay's PayTask also returns result and
        // memo.
        r.put("resultStatus", testPaid && orderInfo != null && !orderInfo.isEmpty() ? "9000" : "6001");
        return r;
    }
}
