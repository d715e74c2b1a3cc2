/*
 * Pages two fragments through FragmentsAdapter, which keeps them in the order passed: position 0
 * the collected orders, 1 the collected skills.
 */
package adapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.jaldeto.hire.ui.fragment.CollectionOrderFragment;
import com.jaldeto.hire.ui.fragment.CollectionSkillFragment;


/**
 * Collected orders and collected skills.
 */
public class CollectionPagerAdapter extends FragmentsAdapter {

    public CollectionPagerAdapter(FragmentManager fm, Context context) {
        super(fm, new CollectionOrderFragment(), new CollectionSkillFragment());
    }
}
