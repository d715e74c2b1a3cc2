package adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jaldeto.hire.ui.fragment.MyDynamicFragment;
import com.jaldeto.hire.ui.fragment.MyLikeFragment;

import listener.LikeActionCallback;

/**
 * The own profile's pages: my dynamics and what I liked.
 */
public class PersonPagerAdapter extends FragmentPagerAdapter {

    private final MyDynamicFragment dynamicFragment = new MyDynamicFragment();
    private final MyLikeFragment likeFragment = new MyLikeFragment();

    public PersonPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? dynamicFragment : likeFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    public void refreshPage(int position) {
        if (position == 0) {
            dynamicFragment.reload();
        } else {
            likeFragment.refresh();
        }
    }

    /**
     * Both pages report to callback: when a page has loaded, and when a dynamic was deleted or a
     * like changed, so that the counts can be read again.
     */
    public void setLikeActionCallback(LikeActionCallback callback) {
        dynamicFragment.setCallback(callback);
        likeFragment.setCallback(callback);
    }
}
