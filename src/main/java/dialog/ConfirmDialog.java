package dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldeto.hire.R;

/**
 * A centred question with a cancel and a confirm button. Both buttons close the dialog until a
 * listener is set; a listener set for a button then decides, and callers dismiss from it.
 */
public class ConfirmDialog extends BottomDialog {

    private final TextView positiveView;
    private final TextView negativeView;

    public ConfirmDialog(Context context, String message) {
        this(context, null, message);
    }

    public ConfirmDialog(Context context, String title, String message) {
        super(context, R.layout.dialog_confirm_box);
        setGravity(Gravity.CENTER);
        // 80% of the screen's width, as tall as the text needs.
        getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView titleView = (TextView) getView(R.id.tv_title);
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        ((TextView) getView(R.id.tv_message)).setText(message);
        positiveView = (TextView) getView(R.id.tv_positive);
        negativeView = (TextView) getView(R.id.tv_negative);
        View.OnClickListener close = v -> dismiss();
        positiveView.setOnClickListener(close);
        negativeView.setOnClickListener(close);
    }

    /**
     * Names the confirm button and sets what it does.
     */
    public void setPositiveButton(String text, View.OnClickListener listener) {
        positiveView.setText(text);
        positiveView.setOnClickListener(listener);
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        positiveView.setOnClickListener(listener);
    }

    public void setNegativeListener(View.OnClickListener listener) {
        negativeView.setOnClickListener(listener);
    }
}
