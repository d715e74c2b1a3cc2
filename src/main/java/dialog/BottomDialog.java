package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog over a given layout, at the bottom of the screen unless told otherwise. The layout is
 * inflated at once, so its views can be looked up with getView before the dialog is shown.
 */
public class BottomDialog extends Dialog {

    private final View contentView;

    public BottomDialog(Context context, int layoutId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = View.inflate(context, layoutId, null);
        setContentView(contentView);
        Window window = getWindow();
        // The layout draws its own background; the window only dims what lies behind it.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    public View getView(int id) {
        return contentView.findViewById(id);
    }

    public void setGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    public void setAnimationStyle(int styleId) {
        getWindow().setWindowAnimations(styleId);
    }

    /**
     * Sizes the dialog as fractions of the screen: 0.7, 0.4 is 70% of its width and 40% of its
     * height.
     */
    public void setSize(double widthRatio, double heightRatio) {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (dm.widthPixels * widthRatio);
        params.height = (int) (dm.heightPixels * heightRatio);
        getWindow().setAttributes(params);
    }
}
