/*
 * Connects RealAuthActivity's fields to views under a root view. Clicks on the two card images,
 * the submit button and the expiry row go to its OnClick method through debouncing listeners. The
 * text inputs and labels are only looked up. The four clickable views are also held here so unbind
 * can remove their listeners; unbind nulls every activity field and may run only once.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.TitleBar;

public class RealAuthActivity_ViewBinding implements Unbinder {
  private RealAuthActivity target;

  /**
   * cardFrontView, cardBackView, submitView and cardTimeView hold the views whose click listeners
   * unbind must clear.
   */
  private View cardFrontView;

  private View cardBackView;

  private View submitView;

  private View cardTimeView;

  public RealAuthActivity_ViewBinding(final RealAuthActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    // The view is fetched once and reused for both the field and the listener; castView checks
    // that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_card_front, "field 'iv_card_front' and method 'OnClick'");
    target.iv_card_front = Utils.castView(view, R.id.iv_card_front, "field 'iv_card_front'", ImageView.class);
    cardFrontView = view;
    // setOnClickListener also marks the view clickable, so a setClickable(false) on it takes
    // effect only if it runs after this constructor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_back, "field 'iv_card_back' and method 'OnClick'");
    target.iv_card_back = Utils.castView(view, R.id.iv_card_back, "field 'iv_card_back'", ImageView.class);
    cardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // These views get no listener, so they are not held for unbind.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_card_id = Utils.findRequiredViewAsType(source, R.id.et_card_id, "field 'et_card_id'", EditText.class);
    target.et_card_address = Utils.findRequiredViewAsType(source, R.id.et_card_address, "field 'et_card_address'", EditText.class);
    target.tv_card_time = Utils.findRequiredViewAsType(source, R.id.tv_card_time, "field 'tv_card_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'OnClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_card_time, "field 'll_card_time' and method 'OnClick'");
    target.ll_card_time = Utils.castView(view, R.id.ll_card_time, "field 'll_card_time'", LinearLayout.class);
    cardTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RealAuthActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.tv_tips = null;
    target.iv_card_front = null;
    target.iv_card_back = null;
    target.et_name = null;
    target.et_card_id = null;
    target.et_card_address = null;
    target.tv_card_time = null;
    target.tv_submit = null;
    target.ll_card_time = null;

    // Listeners are removed through the views held here, because the activity's fields were
    // already nulled above.
    cardFrontView.setOnClickListener(null);
    cardFrontView = null;
    cardBackView.setOnClickListener(null);
    cardBackView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    cardTimeView.setOnClickListener(null);
    cardTimeView = null;
  }
}
