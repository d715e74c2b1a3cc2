/*
 * Looks up each view of a blacklist row by id in the given root view and stores it in the matching
 * BlacklistAdapter.InfoViewHolder field, and unbind clears those same fields again. The
 * constructor fills every field at once, so the holder is usable as soon as it returns. Unbind may
 * run only once per binding, because it clears its own target reference before nulling the fields.
 */
package com.jaldeto.hire.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.StarLinearLayout;

public class BlacklistAdapter$InfoViewHolder_ViewBinding implements Unbinder {
    private BlacklistAdapter.InfoViewHolder target;

    public BlacklistAdapter$InfoViewHolder_ViewBinding(BlacklistAdapter.InfoViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is missing from source
        // or the view found is not of the stated type, so a layout change surfaces here rather
        // than later as a null.
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'mRoot'", LinearLayout.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.iv_vip_sign = Utils.findRequiredViewAsType(source, R.id.iv_vip_sign, "field 'iv_vip_sign'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
        target.tv_score_name = Utils.findRequiredViewAsType(source, R.id.tv_score_name, "field 'tv_score_name'", TextView.class);
        target.starLinearLayout = Utils.findRequiredViewAsType(source, R.id.starLinearLayout, "field 'starLinearLayout'", StarLinearLayout.class);
    }

    @Override
    public void unbind() {
        BlacklistAdapter.InfoViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any second unbind call fail the null check above
        // instead of nulling an already released holder.
        this.target = null;

        // Nulling each field releases the holder's references to the row views.
        target.mRoot = null;
        target.iv_head = null;
        target.iv_vip_sign = null;
        target.tv_name = null;
        target.tv_job = null;
        target.tv_cancel = null;
        target.tv_score = null;
        target.tv_score_name = null;
        target.starLinearLayout = null;
    }
}
