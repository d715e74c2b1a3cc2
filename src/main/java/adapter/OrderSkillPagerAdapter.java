/*
 * Passes an empty array of three to super and fills it afterwards; FragmentsAdapter keeps that
 * same array, so writing fragments[status] sets what getItem hands back, and each page's position
 * equals its status.
 */
package adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaldeto.hire.ui.fragment.OrderSkillFragment;

/**
 * Skill orders in deal, in progress and finished: one OrderSkillFragment per "status" 0, 1, 2.
 */
public class OrderSkillPagerAdapter extends FragmentsAdapter {

    public OrderSkillPagerAdapter(FragmentManager fm, Context context) {
        super(fm, new Fragment[3]);
        for (int status = 0; status < fragments.length; status++) {
            Bundle args = new Bundle();
            args.putInt("status", status);
            fragments[status] = new OrderSkillFragment();
            fragments[status].setArguments(args);
        }
    }
}
