/*
 * Receives JPush callbacks: alias, tag and mobile-number results are handed to PushManager, a
 * tapped notification opens MessageActivity, and custom messages are parsed from JSON into a
 * PushMessage and dispatched by type code. Each dispatched message first stores its notify type
 * through UserManager and sends a local RECEIVER_NOTIFY_NEWS broadcast. Per-type branches then
 * send further broadcasts, force a logout to LoginActivity, or edit the saved user. The remaining
 * callbacks only log.
 */
package com.jaldeto.hire.thirdsdk.jPush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.jaldeto.hire.base.BaseApplication;
import com.jaldeto.hire.ui.activity.LoginActivity;
import com.jaldeto.hire.ui.activity.MessageActivity;

import utils.LogUtils;

import org.json.JSONObject;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import model.PushMessage;
import model.UserInfo;

import common.OrderType;
import common.UserManager;

import push.PushManager;

public class PushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // PushManager sees the result before the superclass handler runs; the tag, check-tag and
        // mobile-number callbacks use the same order.
        PushManager.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushManager.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e("JPush-Receiver", "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e("JPush-Receiver", "[onConnected] " + isConnected);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        // Logging happens before parsing, so malformed payloads still show up in the log.
        Log.e("JPush-Receiver", "[onMessage] " + customMessage);
        processCustomMessage(context, customMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        PushManager.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        super.onMultiActionClicked(context, intent);
        Log.e("JPush-Receiver", "[onMultiActionClicked] 用户点击了通知栏按钮");
        // The action extra decides which button was pressed; only three known values get distinct
        // log lines, and none of them triggers any other action.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            Log.d("JPush-Receiver", "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        if (nActionExtra.equals("my_extra1")) {
            Log.e("JPush-Receiver", "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e("JPush-Receiver", "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e("JPush-Receiver", "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e("JPush-Receiver", "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.e("JPush-Receiver", "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.e("JPush-Receiver", "[onNotifyMessageArrived] " + notificationMessage);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.e("JPush-Receiver", "[onNotifyMessageDismiss] " + notificationMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        Log.e("JPush-Receiver", "[onNotifyMessageOpened] " + notificationMessage);
        try {
            Intent intent = new Intent(context, MessageActivity.class);
            Bundle bundle = new Bundle();
            // Title and content are copied under the string keys shown onto the intent that starts
            // MessageActivity.
            bundle.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", notificationMessage.notificationTitle);
            bundle.putString("cn.jpush.android.ALERT", notificationMessage.notificationContent);
            intent.putExtras(bundle);
            // NEW_TASK is needed because the context here is not an Activity. CLEAR_TOP closes the
            // activities above an existing MessageActivity in its task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (Throwable throwable) {
            // Any failure to build or start the intent is printed and swallowed so the receiver
            // callback returns normally.
            throwable.printStackTrace();
        }
    }

    @Override
    public void onRegister(Context context, String s) {
        Log.e("JPush-Receiver", "[onRegister] " + s);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushManager.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    private PushMessage parseMessage(String message) {
        JSONObject json;
        try {
            // Invalid JSON yields null, which processCustomMessage drops without further work.
            json = new JSONObject(message);
        } catch (Exception e) {
            return null;
        }
        PushMessage pM = new PushMessage();
        // Field mapping from the JSON is left to PushMessage.fromJson.
        pM.fromJson(json);
        return pM;
    }

    private void processCustomMessage(Context context, CustomMessage customMessage) {
        String message = customMessage.message;
        // Both the payload and the extras string are logged, but only the payload is parsed.
        LogUtils.log("JPush-Receiver", "message：" + message + "\n" + "extras: " + customMessage.extra);
        PushMessage pm = parseMessage(message);
        if (pm != null) {
            handleNotifyMessage(context, pm);
        }
    }

    /**
     * 分类处理通知
     *
     * @param context 上下文
     * @param pm      pm
     */
    private void handleNotifyMessage(Context context, PushMessage pm) {

        // These two steps run for every type, including codes with no case below, which get
        // nothing more.
        UserManager.saveNotifyType(context, OrderType.fromCode(pm.type));
        Intent refreshNotifyIntent = new Intent("RECEIVER_NOTIFY_NEWS");
        LocalBroadcastManager.getInstance(context).sendBroadcast(refreshNotifyIntent);
        switch (pm.type) {
            case 88: //更新应用通知
                Intent intent = new Intent();
                intent.setAction("RECEIVER_UPDATE_VERSION");
                intent.putExtra("versionName", pm.versionName);
                intent.putExtra("path", pm.path);
                // A global broadcast, unlike the local ones for news and orders, so its receivers
                // must be registered on a Context rather than LocalBroadcastManager.
                context.sendBroadcast(intent);
                // The same Intent object is reused, so this second broadcast still carries
                // versionName and path alongside receiverAction 0.
                intent.setAction("RECEIVER_MAIN_ACTIVITY");
                intent.putExtra("receiverAction", 0);
                context.sendBroadcast(intent);
                break;
            case 11: //接单推送
                Intent refreshOrderIntent = new Intent("RECEIVER_LISTEN_ORDER");
                // The order id is taken from the message content field.
                refreshOrderIntent.putExtra("orderId", pm.content);
                LocalBroadcastManager.getInstance(context).sendBroadcast(refreshOrderIntent);
                break;
            case 12: //其它地方已登录通知
                // Logout runs on the application instance before LoginActivity is started with
                // forceLogout set.
                UserManager.logout(BaseApplication.getInstance());
                context.startActivity(new Intent(context, LoginActivity.class).putExtra("forceLogout", true)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                // Every registered activity whose class is not exactly LoginActivity is finished
                // and removed from the list.
                BaseApplication.getInstance().finishOtherActivities(LoginActivity.class);
                break;
            case 13: //更新实名信息
                UserInfo userInfo = UserManager.getUser(context);
                // Read-modify-write of the stored user: only is_real changes and the rest of the
                // record is saved back as read.
                userInfo.is_real = pm.is_real;
                UserManager.saveUser(context, userInfo);
                break;
            case 14: //vip过期
                UserInfo loginInfo = UserManager.getUser(context);
                // Only the vip field is reset to 0 before saving.
                loginInfo.vip = 0;
                UserManager.saveUser(context, loginInfo);
                break;
        }
    }
}
