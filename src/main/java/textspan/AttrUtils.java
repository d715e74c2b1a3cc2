package textspan;

import android.content.Context;
import android.util.TypedValue;

public class AttrUtils {

    /**
     * The theme's value of attr as a color; 0 (transparent) when the theme gives a drawable or
     * nothing.
     */
    public static int getAttrValue(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return 0;
    }
}
