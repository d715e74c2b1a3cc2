/*
 * Binds DestroyActivity's title bar and agreement checkbox by id, and routes clicks on the destroy
 * button to its OnClick method; unbind undoes both.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.TitleBar;

public class DestroyActivity_ViewBinding implements Unbinder {
    private DestroyActivity target;

    /**
     * Kept so that unbind can remove the click listener, because the activity has no field for
     * this button.
     */
    private View viewDestroyAccount;

    public DestroyActivity_ViewBinding(final DestroyActivity target, View source) {
        this.target = target;

        View view;
        target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.agree_xieyi, "field 'checkBox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.destroy_account, "method 'OnClick'");
        viewDestroyAccount = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a fast double tap normally reaches OnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        DestroyActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_bar = null;
        target.checkBox = null;

        // Removing the listener drops its reference to the activity held by the anonymous class.
        viewDestroyAccount.setOnClickListener(null);
        viewDestroyAccount = null;
    }
}
