// Stand-in for Alipay's AuthTask: no Alipay can be had, so every authorization comes back cancelled.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    /**
     * Answers at once with resultStatus 6001 (the user cancelled) and no auth code.
     */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        return PayTask.cancelled();
    }
}
