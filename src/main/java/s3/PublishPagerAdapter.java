package s3;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jaldeto.hire.ui.fragment.PublishFreightFragment;
import com.jaldeto.hire.ui.fragment.PublishHireFragment;
import com.jaldeto.hire.ui.fragment.PublishSkillFragment;

/**
 * The publish forms: hire, skill and freight.
 */
public class PublishPagerAdapter extends FragmentPagerAdapter {

    private final Fragment[] fragments = {new PublishHireFragment(), new PublishSkillFragment(),
            new PublishFreightFragment()};

    public PublishPagerAdapter(FragmentManager fm, Context context) {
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

    /**
     * The form shown at that position, e.g. to hand it a picture result.
     */
    public Fragment getFragment(int position) {
        return fragments[position];
    }
}
