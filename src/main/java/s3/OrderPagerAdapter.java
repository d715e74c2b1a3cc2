package s3;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jaldeto.hire.ui.fragment.OrderHireDealFragment;
import com.jaldeto.hire.ui.fragment.OrderHireFinishFragment;
import com.jaldeto.hire.ui.fragment.OrderHireIngFragment;

/**
 * Hire orders in deal, in progress and finished.
 */
public class OrderPagerAdapter extends FragmentPagerAdapter {

    private final Fragment[] fragments = {new OrderHireDealFragment(), new OrderHireIngFragment(),
            new OrderHireFinishFragment()};

    public OrderPagerAdapter(FragmentManager fm, Context context) {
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
