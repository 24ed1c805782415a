// Stands in for the Alipay SDK's PayTask (com.alipay.sdk.app). There is no payment app here: every
// payment ends as if the user cancelled it (resultStatus 6001), so no money moves and no coins are
// added. Tests may set PayTask.paid to true to get the paid answer (9000) instead.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Test hook, false unless a test sets it: true makes payV2 answer paid (9000). */
    public static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /**
     * Answers with the keys the SDK gives: resultStatus, result and memo. On the paid answer the
     * result carries the status and the order string back, as the SDK's signed result carries the
     * order ("resultStatus={9000};result={order}").
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<String, String>();
        if (paid) {
            result.put("resultStatus", "9000");
            result.put("result", "resultStatus={9000};result={" + (orderInfo == null ? "" : orderInfo) + "&success=\"true\"}");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户取消");
        }
        return result;
    }
}
