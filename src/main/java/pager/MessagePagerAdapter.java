package pager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jaldeto.hire.ui.fragment.MessageCommentFragment;
import com.jaldeto.hire.ui.fragment.MessageFansFragment;
import com.jaldeto.hire.ui.fragment.MessageLikeFragment;
import com.jaldeto.hire.ui.fragment.MessageNotifyFragment;

/**
 * The message tabs: fans, likes, evaluations (comments) and notices.
 */
public class MessagePagerAdapter extends FragmentPagerAdapter {

    private final Fragment[] fragments = {new MessageFansFragment(), new MessageLikeFragment(),
            new MessageCommentFragment(), new MessageNotifyFragment()};

    public MessagePagerAdapter(FragmentManager fm, Context context) {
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
