/*
 * Connects `ModifyInfoActivity` to its layout by finding the title bar and text field in `source`
 * and storing them in the activity's fields. `unbind` sets both back to null.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.TitleBar;

public class ModifyInfoActivity_ViewBinding implements Unbinder {
  private ModifyInfoActivity target;

  public ModifyInfoActivity_ViewBinding(ModifyInfoActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.et_info = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'et_info'", EditText.class);
  }

  @Override
  public void unbind() {
    ModifyInfoActivity target = this.target;
    // The target is set to null on the first call, so a repeated `unbind` throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.et_info = null;
  }
}
