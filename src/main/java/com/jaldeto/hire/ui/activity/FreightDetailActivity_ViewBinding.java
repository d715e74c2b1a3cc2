/*
 * Connects a FreightDetailActivity to its inflated layout. The constructor looks up each required
 * view under the given root, casts it to the field's type and stores it on the activity. It also
 * gives seven views a debounced click listener that forwards to the activity's single OnClick.
 * Those seven views are kept in this object so unbind can later detach their listeners. unbind may
 * run only once: it nulls every activity field this constructor filled, removes the listeners and
 * drops the target, and a second call throws.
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

public class FreightDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    private FreightDetailActivity target;
    /**
     * The seven View fields hold the views that got a click listener, only so unbind can remove
     * it; five of them (phone, both addresses, charge standard, order) have no matching field on
     * the activity.
     */
    private View collectionView;
    private View headView;
    private View phoneView;
    private View sendAddressView;
    private View receiveAddressView;
    private View chargeStandardView;
    private View orderView;

    /**
     * view is the root searched for every id. ButterKnife's findRequired* calls throw when an id
     * is absent or, for the typed variants, when the view has another class, so a layout that
     * drops or retypes one of these ids fails here instead of leaving a null field.
     */
    public FreightDetailActivity_ViewBinding(final FreightDetailActivity freightDetailActivity, View view) {
        this.target = freightDetailActivity;
        freightDetailActivity.mTitleBar = Utils.findRequiredViewAsType(view, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        freightDetailActivity.tv_tips = Utils.findRequiredViewAsType(view, R.id.tv_tips, "field 'tv_tips'", TextView.class);
        freightDetailActivity.tv_success = Utils.findRequiredViewAsType(view, R.id.tv_success, "field 'tv_success'", TextView.class);
        freightDetailActivity.ll_bottom = Utils.findRequiredViewAsType(view, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        // Fetched untyped first so the same View can be cast into tv_collection and also kept as
        // collectionView for its listener.
        View collection = Utils.findRequiredView(view, R.id.tv_collection, "field 'tv_collection' and method 'OnClick'");
        freightDetailActivity.tv_collection = Utils.castView(collection, R.id.tv_collection, "field 'tv_collection'", DrawableTextView.class);
        this.collectionView = collection;
        // The debouncing listener ignores further clicks on debounced views until the main thread
        // re-enables them, so a quick double tap reaches OnClick once.
        collection.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor calls the same OnClick, which has to tell the
                // source apart by the view passed in.
                freightDetailActivity.OnClick(v);
            }
        });
        freightDetailActivity.mSeekBar = Utils.findRequiredViewAsType(view, R.id.seekBar, "field 'mSeekBar'", SlideNoClickSeekBar.class);
        freightDetailActivity.tv_seek = Utils.findRequiredViewAsType(view, R.id.tv_seek, "field 'tv_seek'", TextView.class);
        View head = Utils.findRequiredView(view, R.id.iv_head, "field 'iv_head' and method 'OnClick'");
        freightDetailActivity.iv_head = Utils.castView(head, R.id.iv_head, "field 'iv_head'", ImageView.class);
        this.headView = head;
        head.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                freightDetailActivity.OnClick(v);
            }
        });
        freightDetailActivity.iv_vip_sign = Utils.findRequiredViewAsType(view, R.id.iv_vip_sign, "field 'iv_vip_sign'", ImageView.class);
        freightDetailActivity.tv_name = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tv_name'", TextView.class);
        // Kept as a plain View with no cast, so the activity field takes it without a type check.
        freightDetailActivity.iv_real_name = Utils.findRequiredView(view, R.id.iv_real_name, "field 'iv_real_name'");
        freightDetailActivity.tv_time = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tv_time'", TextView.class);
        freightDetailActivity.tv_car = Utils.findRequiredViewAsType(view, R.id.tv_car, "field 'tv_car'", TextView.class);
        freightDetailActivity.tv_distance = Utils.findRequiredViewAsType(view, R.id.tv_distance, "field 'tv_distance'", TextView.class);
        freightDetailActivity.tv_price = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'tv_price'", TextView.class);
        freightDetailActivity.tv_desc = Utils.findRequiredViewAsType(view, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        freightDetailActivity.tv_send_address = Utils.findRequiredViewAsType(view, R.id.tv_send_address, "field 'tv_send_address'", TextView.class);
        freightDetailActivity.tv_receive_address = Utils.findRequiredViewAsType(view, R.id.tv_receive_address, "field 'tv_receive_address'", TextView.class);
        freightDetailActivity.ll_order = Utils.findRequiredViewAsType(view, R.id.ll_order, "field 'll_order'", LinearLayout.class);
        freightDetailActivity.tv_order_time = Utils.findRequiredViewAsType(view, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
        freightDetailActivity.tv_order_number = Utils.findRequiredViewAsType(view, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
        // Bound only for its click; the activity has no field for it, so phoneView is its only
        // reference here.
        View phone = Utils.findRequiredView(view, R.id.iv_phone, "method 'OnClick'");
        this.phoneView = phone;
        phone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                freightDetailActivity.OnClick(v);
            }
        });
        View sendAddress = Utils.findRequiredView(view, R.id.iv_send_address, "method 'OnClick'");
        this.sendAddressView = sendAddress;
        sendAddress.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                freightDetailActivity.OnClick(v);
            }
        });
        View receiveAddress = Utils.findRequiredView(view, R.id.iv_receive_address, "method 'OnClick'");
        this.receiveAddressView = receiveAddress;
        receiveAddress.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                freightDetailActivity.OnClick(v);
            }
        });
        View chargeStandard = Utils.findRequiredView(view, R.id.tv_charge_standard, "method 'OnClick'");
        this.chargeStandardView = chargeStandard;
        chargeStandard.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                freightDetailActivity.OnClick(v);
            }
        });
        // On this screen tv_order is only clickable and is not stored on the activity.
        View order = Utils.findRequiredView(view, R.id.tv_order, "method 'OnClick'");
        this.orderView = order;
        order.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                freightDetailActivity.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Local copy so the activity's fields can still be reached after target is nulled.
        FreightDetailActivity freightDetailActivity = this.target;
        if (freightDetailActivity == null) {
            // A second unbind stops here, before any view field or listener is touched.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so any later unbind call hits the check above.
        this.target = null;
        // After this block every view field on the activity reads null, so code touching them
        // after unbind must expect null.
        freightDetailActivity.mTitleBar = null;
        freightDetailActivity.tv_tips = null;
        freightDetailActivity.tv_success = null;
        freightDetailActivity.ll_bottom = null;
        freightDetailActivity.tv_collection = null;
        freightDetailActivity.mSeekBar = null;
        freightDetailActivity.tv_seek = null;
        freightDetailActivity.iv_head = null;
        freightDetailActivity.iv_vip_sign = null;
        freightDetailActivity.tv_name = null;
        freightDetailActivity.iv_real_name = null;
        freightDetailActivity.tv_time = null;
        freightDetailActivity.tv_car = null;
        freightDetailActivity.tv_distance = null;
        freightDetailActivity.tv_price = null;
        freightDetailActivity.tv_desc = null;
        freightDetailActivity.tv_send_address = null;
        freightDetailActivity.tv_receive_address = null;
        freightDetailActivity.ll_order = null;
        freightDetailActivity.tv_order_time = null;
        freightDetailActivity.tv_order_number = null;
        // Each listener is removed before its reference is dropped; otherwise the view would keep
        // a listener that captures the activity.
        this.collectionView.setOnClickListener(null);
        this.collectionView = null;
        this.headView.setOnClickListener(null);
        this.headView = null;
        this.phoneView.setOnClickListener(null);
        this.phoneView = null;
        this.sendAddressView.setOnClickListener(null);
        this.sendAddressView = null;
        this.receiveAddressView.setOnClickListener(null);
        this.receiveAddressView = null;
        this.chargeStandardView.setOnClickListener(null);
        this.chargeStandardView = null;
        this.orderView.setOnClickListener(null);
        this.orderView = null;
    }
}
