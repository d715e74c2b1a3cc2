package dialog;

import android.content.Context;
import android.view.View;

import com.jaldeto.hire.R;

/**
 * A short notice with a single button that closes it, e.g. a form field left empty.
 */
public class TipDialog {

    public static void show(Context context, String message) {
        ConfirmDialog dialog = new ConfirmDialog(context, message);
        dialog.getView(R.id.tv_negative).setVisibility(View.GONE);
        dialog.getView(R.id.v_button_divider).setVisibility(View.GONE);
        dialog.setPositiveButton("知道了", v -> dialog.dismiss());
        dialog.show();
    }
}
