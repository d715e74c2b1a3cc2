/*
 * Builds the three dynamic pages once, when the adapter is made, and getItem hands back those same
 * instances, so refresh reaches the fragment the pager shows. Each page gets its own Bundle
 * holding the circle id.
 */
package adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jaldeto.hire.ui.fragment.CircleDynamicFocusFragment;
import com.jaldeto.hire.ui.fragment.CircleDynamicNearFragment;
import com.jaldeto.hire.ui.fragment.CircleDynamicRecommFragment;

import listener.LikeActionCallback;

/**
 * A circle's dynamics: followed, recommended and near, each page told the circle by "circle_id".
 */
public class CirclePagerAdapter extends FragmentPagerAdapter {

    /**
     * Created with the adapter and kept, so later calls reach the object that is on screen.
     */
    private final CircleDynamicFocusFragment focusFragment = new CircleDynamicFocusFragment();
    private final CircleDynamicRecommFragment recommFragment = new CircleDynamicRecommFragment();
    private final CircleDynamicNearFragment nearFragment = new CircleDynamicNearFragment();

    public CirclePagerAdapter(FragmentManager fm, Context context, String circleId) {
        super(fm);
        Bundle args = new Bundle();
        args.putString("circle_id", circleId);
        // The first fragment takes args itself and the other two take copies, so no two fragments
        // share one Bundle object.
        focusFragment.setArguments(args);
        recommFragment.setArguments(new Bundle(args));
        nearFragment.setArguments(new Bundle(args));
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 and 1 give followed and recommended; 2, and any other position, falls to the
        // near page, which fits getCount of 3.
        switch (position) {
            case 0:
                return focusFragment;
            case 1:
                return recommFragment;
            default:
                return nearFragment;
        }
    }

    @Override
    public int getCount() {
        return 3;
    }

    /**
     * Reloads the page at that position from its first page; callback hears when it has loaded.
     */
    public void refresh(int position, LikeActionCallback callback) {
        // Each page names its listener setter differently; a position outside 0 to 2 does nothing.
        switch (position) {
            case 0:
                focusFragment.setRefreshListener(callback);
                break;
            case 1:
                recommFragment.setReloadListener(callback);
                break;
            case 2:
                nearFragment.setRefreshListener(callback);
                break;
        }
    }
}
