// Stand-in for the Alipay SDK's PayTask: no payment service here, so every order comes back unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** The status payV2 answers: "6001", the user left without paying. Only tests set "9000", paid. */
    public static String resultStatus = "6001";
    /** The order string of the last payV2 call, null before any. */
    public static String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        lastOrderInfo = orderInfo;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        return result;
    }
}
