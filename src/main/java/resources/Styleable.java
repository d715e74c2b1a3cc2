package resources;

import com.jaldeto.hire.R;

/**
 * The custom views' attribute sets (res/values/attrs.xml). The views read them by position, so
 * each set keeps its attributes in the order declared there.
 */
public class Styleable {
    public static final int[] ShowItem = R.styleable.ShowItem;
    public static final int[] TitleBar = R.styleable.TitleBar;
    public static final int[] StarLinearLayout = R.styleable.StarLinearLayout;
}
