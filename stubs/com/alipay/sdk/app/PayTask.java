/*
 * Stand-in for the Alipay SDK's pay call, a billing service that cannot be had here. It answers
 * every payment as failed (resultStatus 4000, unpaid); only a test's own call to answerPaid makes
 * it answer paid (9000).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** For tests only: whether the following payments are answered as paid. */
    public static void answerPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "4000");
        result.put("memo", paid ? "" : "支付未完成");
        result.put("result", "");
        return result;
    }
}
