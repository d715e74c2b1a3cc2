package dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.activity.ReportActivity;

import model.ReportType;

/**
 * Asks why something is reported, then opens ReportActivity for that reason with the reported
 * user, the kind of content and the content's id.
 */
public class ReportDialog {

    /**
     * The reasons offered, with the ids the server knows them by.
     */
    private static final String[][] REASONS = {
            {"1", "色情低俗"},
            {"2", "广告骚扰"},
            {"3", "诈骗或虚假信息"},
            {"4", "辱骂攻击"},
            {"5", "违法违规"},
            {"6", "其他"},
    };

    private String type;
    private String targetId;
    private String contentId;

    /**
     * One of the Constants.TYPE_ values.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * The reported user's id.
     */
    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    /**
     * The id of the reported post or comment; "0" when a user is reported.
     */
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void show(Context context) {
        BottomDialog dialog = new BottomDialog(context, R.layout.dialog_report_reasons);
        LinearLayout reasons = (LinearLayout) dialog.getView(R.id.ll_reasons);
        int height = (int) (50 * context.getResources().getDisplayMetrics().density);
        for (String[] reason : REASONS) {
            TextView item = new TextView(context);
            item.setText(reason[1]);
            item.setTextSize(16);
            item.setTextColor(0xFF333333);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(v -> {
                dialog.dismiss();
                context.startActivity(new Intent(context, ReportActivity.class)
                        .putExtra("ReportTypeBean", buildReportType(reason[0], reason[1])));
            });
            reasons.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        dialog.getView(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private ReportType buildReportType(String reasonId, String reasonName) {
        ReportType reportType = new ReportType();
        reportType.name = reasonName;
        reportType.report_id = reasonId;
        reportType.id = targetId;
        reportType.type = type;
        reportType.other_id = contentId;
        return reportType;
    }
}
