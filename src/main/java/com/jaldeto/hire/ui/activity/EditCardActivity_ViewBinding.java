/*
 * Binds EditCardActivity's title bar, three input fields and character counter by id with a type
 * check, and sets them back to null on unbind.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.TitleBar;

public class EditCardActivity_ViewBinding implements Unbinder {
    private EditCardActivity target;

    public EditCardActivity_ViewBinding(EditCardActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if an id is missing from the layout or belongs to another
        // view type, so layout changes must keep these ids and types.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.et_company = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'et_company'", EditText.class);
        target.et_jobs = Utils.findRequiredViewAsType(source, R.id.et_jobs, "field 'et_jobs'", EditText.class);
        target.et_experience = Utils.findRequiredViewAsType(source, R.id.et_experience, "field 'et_experience'", EditText.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    }

    @Override
    public void unbind() {
        EditCardActivity target = this.target;
        // unbind may run only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.et_company = null;
        target.et_jobs = null;
        target.et_experience = null;
        target.tv_count = null;
    }
}
