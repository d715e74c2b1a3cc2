package utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * The parts one after another, null parts left out.
     */
    public static String join(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            if (part != null) {
                builder.append(part);
            }
        }
        return builder.toString();
    }

    public static String format(Context context, int resId, Object... args) {
        return context.getString(resId, args);
    }

    /**
     * A number rounded half up to scale places, e.g. ("3.456", 2) gives "3.46" and ("4.0", 0)
     * gives "4"; a value that is not a number counts as 0.
     */
    public static String formatDecimal(Object value, int scale) {
        BigDecimal number;
        try {
            number = new BigDecimal(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            number = BigDecimal.ZERO;
        }
        return number.setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * An 11-digit mobile number in groups of 3, 4 and 4; other text comes back unchanged.
     */
    public static String formatPhone(String phone) {
        if (phone == null || !phone.matches("\\d{11}")) {
            return phone;
        }
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Shows content with the characters from start to end in color.
     */
    public static void setSpanColor(TextView textView, String content, int start, int end, int color) {
        SpannableString span = new SpannableString(content);
        span.setSpan(new ForegroundColorSpan(color), start, Math.min(end, content.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }
}
