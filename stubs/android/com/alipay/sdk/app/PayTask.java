// Stand-in for Alipay's PayTask: no Alipay can be had, so every payment comes back cancelled (unpaid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Answers at once with resultStatus 6001 (the user cancelled): nothing is ever paid.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        return cancelled();
    }

    static Map<String, String> cancelled() {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
