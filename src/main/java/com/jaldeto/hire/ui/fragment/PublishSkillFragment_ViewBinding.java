/*
 * Binds PublishSkillFragment to its layout. Five views are looked up by id into the fragment's
 * fields, and the publish, work-type and address views get click listeners that forward to
 * OnClick. unbind reverses this once, nulling those fields and detaching the three listeners.
 */
package com.jaldeto.hire.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;

public class PublishSkillFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while the bindings are live; unbind clears it first.
   */
  private PublishSkillFragment target;

  private View publishView;

  private View workTypeView;

  private View addressView;

  public PublishSkillFragment_ViewBinding(final PublishSkillFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type.
    target.tv_work_type = Utils.findRequiredViewAsType(source, R.id.tv_work_type, "field 'tv_work_type'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'OnClick'");
    publishView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled;
    // OnClick tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_work_type, "method 'OnClick'");
    workTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'OnClick'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishSkillFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_work_type = null;
    target.tv_address = null;
    target.recyclerView = null;
    target.et_phone = null;
    target.et_content = null;

    // The stored views exist only so these listeners can be detached, which drops their references
    // to the fragment.
    publishView.setOnClickListener(null);
    publishView = null;
    workTypeView.setOnClickListener(null);
    workTypeView = null;
    addressView.setOnClickListener(null);
    addressView = null;
  }
}
