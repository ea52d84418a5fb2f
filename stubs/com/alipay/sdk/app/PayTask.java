// Stand-in for the Alipay SDK (com.alipay.sdk, not served): a payment. No payment service is
// reachable here, so a payment is never made: payV2 answers unpaid, with result status "6002"
// (network error), "result" empty. Only a test's own call to setStandInResult may set another answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile Map<String, String> standInResult;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: the answer payV2 gives from now on; null restores the unpaid answer. */
    public static void setStandInResult(Map<String, String> result) {
        standInResult = result == null ? null : new HashMap<String, String>(result);
    }

    /** Keys "resultStatus", "result" and "memo". */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> given = standInResult;
        if (given != null) {
            return new HashMap<String, String>(given);
        }
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", "6002");
        result.put("result", "");
        result.put("memo", "payment service not reachable");
        return result;
    }
}
