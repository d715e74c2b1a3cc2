package dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.jaldeto.hire.R;

import common.Constants;
import common.UserManager;
import utils.ToastUtils;

/**
 * Offers the share targets (WeChat, QQ, or any app through the system chooser) and sends them a
 * short text naming what is shared.
 */
public class ShareDialog {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private String type;
    private String userId;
    private String targetId;
    private String flag;

    /**
     * One of the Constants.TYPE_ values.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * The owner of what is shared.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The id of what is shared.
     */
    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    /**
     * A sub-kind the server gives the shared item, kept in its reference.
     */
    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void show(Context context) {
        BottomDialog dialog = new BottomDialog(context, R.layout.dialog_share_targets);
        dialog.getView(R.id.tv_share_wechat).setOnClickListener(v -> {
            dialog.dismiss();
            share(context, WECHAT_PACKAGE, "未安装微信");
        });
        dialog.getView(R.id.tv_share_qq).setOnClickListener(v -> {
            dialog.dismiss();
            share(context, QQ_PACKAGE, "未安装QQ");
        });
        dialog.getView(R.id.tv_share_more).setOnClickListener(v -> {
            dialog.dismiss();
            share(context, null, "没有可分享的应用");
        });
        dialog.getView(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Sends the text to the app with that package, or lets the user pick one when it is null.
     */
    private void share(Context context, String packageName, String missingHint) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, buildText(context));
        Intent intent = send;
        if (packageName != null) {
            send.setPackage(packageName);
        } else {
            intent = Intent.createChooser(send, "分享到");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(missingHint);
        }
    }

    private String buildText(Context context) {
        String kind = kindName();
        String lead = userId != null && UserManager.isSelf(context, userId) ? "我在Hire发布了" : "我在Hire发现了";
        String reference = kind + "编号：" + targetId + (flag == null ? "" : "-" + flag);
        return lead + "一个" + kind + "，快来看看吧！（" + reference + "）";
    }

    private String kindName() {
        if (Constants.TYPE_HIRE.equals(type)) {
            return "用工需求";
        } else if (Constants.TYPE_FREIGHT.equals(type)) {
            return "货运订单";
        } else if (Constants.TYPE_SKILL.equals(type)) {
            return "技能";
        } else if (Constants.TYPE_CIRCLE.equals(type)) {
            return "动态";
        } else if (Constants.TYPE_USER.equals(type)) {
            return "用户";
        }
        return "信息";
    }
}
