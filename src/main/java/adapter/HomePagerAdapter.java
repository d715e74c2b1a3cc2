package adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jaldeto.hire.ui.fragment.HomeCircleFragment;
import com.jaldeto.hire.ui.fragment.HomeFreightFragment;
import com.jaldeto.hire.ui.fragment.HomeHireFragment;
import com.jaldeto.hire.ui.fragment.HomeSkillFragment;

import java.util.Arrays;
import java.util.List;

/**
 * The home pages: hire, skill, freight and circle, in the order of the bottom tabs. getItem hands
 * back the same fragment each time, so the home screen can read a page's state.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public HomePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        fragments = Arrays.asList(new HomeHireFragment(), new HomeSkillFragment(),
                new HomeFreightFragment(), new HomeCircleFragment());
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
