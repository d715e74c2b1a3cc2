/*
 * Singleton that receives JPush operation results on the main thread's handler. Tag, check-tag and
 * mobile-number results are only logged. Alias results drive a single retry guarded by
 * aliasRetried, which is shared across calls. A retry that fails again leaves the flag set, so no
 * further retry happens until an alias result succeeds.
 */
package push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import utils.LogUtils;

/**
 * Outcomes of the push service's tag, alias and mobile number operations. A failed alias setting
 * (e.g. a timeout) is tried again once, a minute later.
 */
public class PushManager {
    private static final PushManager instance = new PushManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set when a retry is scheduled and cleared by a successful alias result, so each run of
     * failures gets one retry.
     */
    private boolean aliasRetried;

    public static PushManager getInstance() {
        return instance;
    }

    public void onAliasOperatorResult(final Context context, final JPushMessage message) {
        LogUtils.log("JPush", "alias " + message.getAlias() + " result " + message.getErrorCode());
        // Code 0 clears the flag, allowing a retry after a later failure.
        if (message.getErrorCode() == 0) {
            aliasRetried = false;
        } else if (!aliasRetried && message.getAlias() != null) {
            aliasRetried = true;
            // The retry reuses the failed message's sequence and alias and runs 60 * 1000 = 60,000
            // ms later.
            handler.postDelayed(() -> JPushInterface.setAlias(context.getApplicationContext(),
                    message.getSequence(), message.getAlias()), 60 * 1000L);
        }
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
        LogUtils.log("JPush", "tags " + message.getTags() + " result " + message.getErrorCode());
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
        LogUtils.log("JPush", "check tags " + message.getTags() + " result " + message.getErrorCode());
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
        LogUtils.log("JPush", "mobile number result " + message.getErrorCode());
    }
}
