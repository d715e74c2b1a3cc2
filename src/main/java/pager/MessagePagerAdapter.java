/*
 * Builds the message pager on FragmentsAdapter, giving each adapter one new instance of each of
 * the four message fragments.
 */
package pager;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.jaldeto.hire.ui.fragment.MessageCommentFragment;
import com.jaldeto.hire.ui.fragment.MessageFansFragment;
import com.jaldeto.hire.ui.fragment.MessageLikeFragment;
import com.jaldeto.hire.ui.fragment.MessageNotifyFragment;

import adapter.FragmentsAdapter;

/**
 * The message tabs: fans, likes, evaluations (comments) and notices.
 */
public class MessagePagerAdapter extends FragmentsAdapter {

    public MessagePagerAdapter(FragmentManager fm, Context context) {
        // Every adapter gets fresh fragment instances; none are shared with another adapter.
        super(fm, new MessageFansFragment(), new MessageLikeFragment(),
                new MessageCommentFragment(), new MessageNotifyFragment());
    }
}
