package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * A pager over a fixed set of fragments; getItem hands back the same fragment each time.
 */
public class FragmentsAdapter extends FragmentPagerAdapter {

    protected final Fragment[] fragments;

    protected FragmentsAdapter(FragmentManager fm, Fragment... fragments) {
        super(fm);
        this.fragments = fragments;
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
