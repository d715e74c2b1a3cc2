/*
 * Connects a HireDetailActivity to its inflated layout in the same way: the constructor finds each
 * required view under the root, casts it and assigns it to the activity. It attaches a debounced
 * listener forwarding to the activity's OnClick on five views and keeps those views so unbind can
 * detach them. unbind may run only once; it nulls all bound activity fields, clears the five
 * listeners and drops the target, and a repeat call throws.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.DrawableTextView;
import com.jaldeto.hire.ui.customView.SlideNoClickSeekBar;
import com.jaldeto.hire.ui.customView.TitleBar;

public class HireDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the bindings as already cleared.
     */
    private HireDetailActivity target;
    /**
     * Views holding a click listener, stored only for unbind; phone and address exist here alone,
     * while collection, head and order are also activity fields.
     */
    private View collectionView;
    private View headView;
    private View orderView;
    private View phoneView;
    private View addressView;

    /**
     * Each findRequired* call throws if the root lacks the id or, when typed, the view has a
     * different class, so any mismatch with the layout fails construction.
     */
    public HireDetailActivity_ViewBinding(final HireDetailActivity hireDetailActivity, View view) {
        this.target = hireDetailActivity;
        hireDetailActivity.mTitleBar = Utils.findRequiredViewAsType(view, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        hireDetailActivity.tv_success = Utils.findRequiredViewAsType(view, R.id.tv_success, "field 'tv_success'", TextView.class);
        hireDetailActivity.ll_bottom = Utils.findRequiredViewAsType(view, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        // Found untyped so one View is both cast into tv_collection and kept as collectionView.
        View collection = Utils.findRequiredView(view, R.id.tv_collection, "field 'tv_collection' and method 'OnClick'");
        hireDetailActivity.tv_collection = Utils.castView(collection, R.id.tv_collection, "field 'tv_collection'", DrawableTextView.class);
        this.collectionView = collection;
        collection.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five listeners route to the same OnClick, which must branch on the clicked
                // view.
                hireDetailActivity.OnClick(v);
            }
        });
        hireDetailActivity.mSeekBar = Utils.findRequiredViewAsType(view, R.id.seekBar, "field 'mSeekBar'", SlideNoClickSeekBar.class);
        hireDetailActivity.tv_seek = Utils.findRequiredViewAsType(view, R.id.tv_seek, "field 'tv_seek'", TextView.class);
        View head = Utils.findRequiredView(view, R.id.iv_head, "field 'iv_head' and method 'OnClick'");
        hireDetailActivity.iv_head = Utils.castView(head, R.id.iv_head, "field 'iv_head'", ImageView.class);
        this.headView = head;
        head.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                hireDetailActivity.OnClick(v);
            }
        });
        hireDetailActivity.iv_vip_sign = Utils.findRequiredViewAsType(view, R.id.iv_vip_sign, "field 'iv_vip_sign'", ImageView.class);
        hireDetailActivity.tv_name = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tv_name'", TextView.class);
        // No type is requested, so the activity field receives a plain View.
        hireDetailActivity.iv_real_name = Utils.findRequiredView(view, R.id.iv_real_name, "field 'iv_real_name'");
        hireDetailActivity.tv_distance = Utils.findRequiredViewAsType(view, R.id.tv_distance, "field 'tv_distance'", TextView.class);
        hireDetailActivity.tv_price = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'tv_price'", TextView.class);
        hireDetailActivity.tv_job = Utils.findRequiredViewAsType(view, R.id.tv_job, "field 'tv_job'", TextView.class);
        hireDetailActivity.tv_time = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tv_time'", TextView.class);
        hireDetailActivity.tv_address = Utils.findRequiredViewAsType(view, R.id.tv_address, "field 'tv_address'", TextView.class);
        hireDetailActivity.tv_day_num = Utils.findRequiredViewAsType(view, R.id.tv_day_num, "field 'tv_day_num'", TextView.class);
        hireDetailActivity.tv_worker_num = Utils.findRequiredViewAsType(view, R.id.tv_worker_num, "field 'tv_worker_num'", TextView.class);
        hireDetailActivity.tv_work_experience = Utils.findRequiredViewAsType(view, R.id.tv_work_experience, "field 'tv_work_experience'", TextView.class);
        hireDetailActivity.tv_desc = Utils.findRequiredViewAsType(view, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        hireDetailActivity.ll_order = Utils.findRequiredViewAsType(view, R.id.ll_order, "field 'll_order'", LinearLayout.class);
        hireDetailActivity.tv_order_time = Utils.findRequiredViewAsType(view, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
        hireDetailActivity.tv_order_number = Utils.findRequiredViewAsType(view, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
        // Unlike the freight screen, tv_order here is both a field on the activity and a click
        // source.
        View order = Utils.findRequiredView(view, R.id.tv_order, "field 'tv_order' and method 'OnClick'");
        hireDetailActivity.tv_order = Utils.castView(order, R.id.tv_order, "field 'tv_order'", TextView.class);
        this.orderView = order;
        // The debouncing listener swallows repeat clicks until the main thread re-enables them, so
        // a double tap calls OnClick once.
        order.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                hireDetailActivity.OnClick(v);
            }
        });
        // Click-only view: no activity field, so phoneView is the one reference unbind can use.
        View phone = Utils.findRequiredView(view, R.id.iv_phone, "method 'OnClick'");
        this.phoneView = phone;
        phone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                hireDetailActivity.OnClick(v);
            }
        });
        // iv_address handles the click, while the address text itself is bound earlier as
        // tv_address.
        View address = Utils.findRequiredView(view, R.id.iv_address, "method 'OnClick'");
        this.addressView = address;
        address.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                hireDetailActivity.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Local copy keeps the activity reachable after target is cleared.
        HireDetailActivity hireDetailActivity = this.target;
        if (hireDetailActivity == null) {
            // Reached on a second unbind, before anything else is changed.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first so any later call fails at the check above.
        this.target = null;
        // From here on the activity's bound view fields read null.
        hireDetailActivity.mTitleBar = null;
        hireDetailActivity.tv_success = null;
        hireDetailActivity.ll_bottom = null;
        hireDetailActivity.tv_collection = null;
        hireDetailActivity.mSeekBar = null;
        hireDetailActivity.tv_seek = null;
        hireDetailActivity.iv_head = null;
        hireDetailActivity.iv_vip_sign = null;
        hireDetailActivity.tv_name = null;
        hireDetailActivity.iv_real_name = null;
        hireDetailActivity.tv_distance = null;
        hireDetailActivity.tv_price = null;
        hireDetailActivity.tv_job = null;
        hireDetailActivity.tv_time = null;
        hireDetailActivity.tv_address = null;
        hireDetailActivity.tv_day_num = null;
        hireDetailActivity.tv_worker_num = null;
        hireDetailActivity.tv_work_experience = null;
        hireDetailActivity.tv_desc = null;
        hireDetailActivity.ll_order = null;
        hireDetailActivity.tv_order_time = null;
        hireDetailActivity.tv_order_number = null;
        hireDetailActivity.tv_order = null;
        // Listeners are detached before the references are dropped, so the views no longer hold
        // callbacks capturing the activity.
        this.collectionView.setOnClickListener(null);
        this.collectionView = null;
        this.headView.setOnClickListener(null);
        this.headView = null;
        this.orderView.setOnClickListener(null);
        this.orderView = null;
        this.phoneView.setOnClickListener(null);
        this.phoneView = null;
        this.addressView.setOnClickListener(null);
        this.addressView = null;
    }
}
