package adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaldeto.hire.ui.fragment.PublishFreightFragment;
import com.jaldeto.hire.ui.fragment.PublishHireFragment;
import com.jaldeto.hire.ui.fragment.PublishSkillFragment;


/**
 * The publish forms: hire, skill and freight.
 */
public class PublishPagerAdapter extends FragmentsAdapter {

    public PublishPagerAdapter(FragmentManager fm, Context context) {
        super(fm, new PublishHireFragment(), new PublishSkillFragment(),
                new PublishFreightFragment());
    }

    /**
     * The form shown at that position, e.g. to hand it a picture result.
     */
    public Fragment getFragment(int position) {
        return fragments[position];
    }
}
