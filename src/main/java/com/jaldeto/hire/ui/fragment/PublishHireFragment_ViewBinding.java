/*
 * Connects PublishHireFragment to its layout. The constructor looks up eight views by id and
 * stores them in the fragment's fields, then gives five clickable views a listener that forwards
 * to the fragment's OnClick. It keeps those five views so unbind can detach their listeners.
 * unbind also nulls the fragment's view fields and can run only once per binding.
 */
package com.jaldeto.hire.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;

public class PublishHireFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while the bindings are live; unbind clears it first.
   */
  private PublishHireFragment target;

  /**
   * Held only so that unbind can remove this view's listener.
   */
  private View publishView;

  private View workTypeView;

  private View dateView;

  private View addressView;

  private View moneyView;

  public PublishHireFragment_ViewBinding(final PublishHireFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted text
    // names the field in that error.
    target.tv_work_type = Utils.findRequiredViewAsType(source, R.id.tv_work_type, "field 'tv_work_type'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_money_day = Utils.findRequiredViewAsType(source, R.id.tv_money_day, "field 'tv_money_day'", TextView.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'OnClick'");
    publishView = view;
    // All five listeners call the same OnClick, which tells the views apart by id; the debouncing
    // listener drops a second tap that arrives before the first has been handled.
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
    view = Utils.findRequiredView(source, R.id.ll_date, "method 'OnClick'");
    dateView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_money, "method 'OnClick'");
    moneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishHireFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Using any of these fields after unbind gives a NullPointerException.
    target.tv_work_type = null;
    target.tv_date = null;
    target.tv_address = null;
    target.tv_money = null;
    target.tv_money_day = null;
    target.et_money = null;
    target.et_phone = null;
    target.et_content = null;

    // Detaching each listener drops its reference to the fragment before the view reference itself
    // is cleared.
    publishView.setOnClickListener(null);
    publishView = null;
    workTypeView.setOnClickListener(null);
    workTypeView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    moneyView.setOnClickListener(null);
    moneyView = null;
  }
}
