/*
 * Static helpers with no shared state: emptiness and blankness checks, whole-text pattern tests
 * for digits, phone and identity numbers, formatting and dialing that forward to StringUtils and
 * DateUtils, and small device actions: copying text, the status bar height, the screen's shape and
 * coloring part of a text.
 */
package utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.widget.TextView;

import java.util.Collection;

public class StringUtils2 {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Empty or only white space.
     */
    public static boolean isBlank(String text) {
        // trim drops leading and trailing characters up to the space code, so a text of only
        // spaces and tabs counts as blank, and so does null.
        return text == null || text.trim().isEmpty();
    }

    public static boolean isDigits(String text) {
        // matches needs the whole text to fit, so "12a" fails, and "" fails too because \d+ needs
        // at least one digit.
        return text != null && text.matches("\\d+");
    }

    /**
     * A mainland mobile number: 11 digits starting 13 to 19.
     */
    public static boolean isPhoneNumber(String phone) {
        // Whole-text match: "13800000001" passes, while twelve digits or a number starting 12
        // fail.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * A 15-digit or an 18-character identity card number (the last may be X).
     */
    public static boolean isIdCard(String cardId) {
        // Both forms are matched against the whole text: exactly fifteen digits, or seventeen
        // digits and then a digit or an X in either case.
        return cardId != null && cardId.matches("\\d{15}|\\d{17}[\\dXx]");
    }

    public static String formatDecimal(Object value, int scale) {
        return StringUtils.formatDecimal(value, scale);
    }

    public static String formatPhone(String phone) {
        return StringUtils.formatPhone(phone);
    }

    /**
     * A time kept as epoch millis text, as "yyyy-MM-dd HH:mm"; other text comes back unchanged.
     */
    public static String formatTime(String time) {
        // Only all-digit text is parsed as a long; null, empty text or "12:30" come back exactly
        // as given.
        return isDigits(time) ? DateUtils.formatDateTime(Long.parseLong(time)) : time;
    }

    public static void dial(Context context, String phone) {
        StringUtils.callPhone(context, phone);
    }

    public static void copyToClipboard(Context context, String text) {
        // getSystemService can answer null, and then nothing is copied; the clip always gets the
        // fixed label "text".
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    public static int dp2px(Context context, float dp) {
        return StringUtils.dpToPx(context, dp);
    }

    public static int getStatusBarHeight(Context context) {
        // getIdentifier answers 0 when the platform has no such dimen, and the height is then 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * A tall full-screen display, about 18:9 or longer.
     */
    public static boolean isFullScreen() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        // Taking the longer and shorter sides makes the check the same in portrait and landscape:
        // 1080×2160 gives 2.0 and passes, while 1080×1920 gives about 1.78 and fails. A zero short
        // side answers false instead of dividing by zero.
        int longSide = Math.max(dm.widthPixels, dm.heightPixels);
        int shortSide = Math.min(dm.widthPixels, dm.heightPixels);
        return shortSide > 0 && (float) longSide / shortSide >= 1.97f;
    }

    public static void highlight(TextView textView, String content, int start, int end, int color) {
        StringUtils.setSpanColor(textView, content, start, end, color);
    }
}
