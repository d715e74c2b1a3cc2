package adapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.jaldeto.hire.ui.fragment.HomeCircleFragment;
import com.jaldeto.hire.ui.fragment.HomeFreightFragment;
import com.jaldeto.hire.ui.fragment.HomeHireFragment;
import com.jaldeto.hire.ui.fragment.HomeSkillFragment;

/**
 * The home pages: hire, skill, freight and circle, in the order of the bottom tabs. getItem hands
 * back the same fragment each time, so the home screen can read a page's state.
 */
public class HomePagerAdapter extends FragmentsAdapter {

    public HomePagerAdapter(FragmentManager fm, Context context) {
        super(fm, new HomeHireFragment(), new HomeSkillFragment(),
                new HomeFreightFragment(), new HomeCircleFragment());
    }
}
