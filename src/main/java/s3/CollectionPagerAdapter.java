package s3;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jaldeto.hire.ui.fragment.CollectionOrderFragment;
import com.jaldeto.hire.ui.fragment.CollectionSkillFragment;

/**
 * Collected orders and collected skills.
 */
public class CollectionPagerAdapter extends FragmentPagerAdapter {

    private final Fragment[] fragments = {new CollectionOrderFragment(), new CollectionSkillFragment()};

    public CollectionPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
