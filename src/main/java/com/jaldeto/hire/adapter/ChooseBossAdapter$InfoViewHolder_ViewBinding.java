/*
 * Finds every view of a boss-choice row in the given root view and assigns it to the matching
 * ChooseBossAdapter.InfoViewHolder field, and unbind nulls those fields again. Binding happens
 * entirely in the constructor. A second unbind on the same instance throws IllegalStateException,
 * because the first one clears the target reference.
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

public class ChooseBossAdapter$InfoViewHolder_ViewBinding implements Unbinder {
    private ChooseBossAdapter.InfoViewHolder target;

    public ChooseBossAdapter$InfoViewHolder_ViewBinding(ChooseBossAdapter.InfoViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of another type makes the lookup throw with the quoted field
        // name, so a layout mismatch shows up when the row is created.
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'mRoot'", LinearLayout.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.iv_vip_sign = Utils.findRequiredViewAsType(source, R.id.iv_vip_sign, "field 'iv_vip_sign'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_agree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tv_agree'", TextView.class);
        target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
        target.starLinearLayout = Utils.findRequiredViewAsType(source, R.id.starLinearLayout, "field 'starLinearLayout'", StarLinearLayout.class);
        target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    }

    @Override
    public void unbind() {
        ChooseBossAdapter.InfoViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the null check above catches
        // any repeated unbind.
        this.target = null;

        // Each field is set back to null so the holder no longer refers to the row views.
        target.mRoot = null;
        target.iv_head = null;
        target.iv_vip_sign = null;
        target.tv_name = null;
        target.tv_agree = null;
        target.iv_delete = null;
        target.starLinearLayout = null;
        target.tv_score = null;
    }
}
