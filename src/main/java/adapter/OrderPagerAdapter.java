/*
 * Pages three order fragments through FragmentsAdapter in the order passed: position 0 in deal, 1
 * in progress, 2 finished, each created once with the adapter.
 */
package adapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.jaldeto.hire.ui.fragment.OrderHireDealFragment;
import com.jaldeto.hire.ui.fragment.OrderHireFinishFragment;
import com.jaldeto.hire.ui.fragment.OrderHireIngFragment;


/**
 * Hire orders in deal, in progress and finished.
 */
public class OrderPagerAdapter extends FragmentsAdapter {

    public OrderPagerAdapter(FragmentManager fm, Context context) {
        super(fm, new OrderHireDealFragment(), new OrderHireIngFragment(),
                new OrderHireFinishFragment());
    }
}
