/*
 * Connects WalletWithActivity's five view fields to views found by id. Clicks from the Alipay row,
 * the WeChat row, the withdraw view and the fill-all icon all go to the activity's OnClick, which
 * tells them apart by id. Each listener is debounced, so a tap that arrives right after another is
 * dropped rather than handled twice. unbind nulls the fields, detaches all four listeners and
 * refuses a second call.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.TitleBar;

public class WalletWithActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses it as the flag for a repeat call.
   */
  private WalletWithActivity target;

  /**
   * One field per clickable view, so unbind can clear exactly the listeners set here.
   */
  private View viewAlipay;

  private View viewWechat;

  private View viewWith;

  private View viewAll;

  public WalletWithActivity_ViewBinding(final WalletWithActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view has another type, and the error message
    // names the field.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.iv_alipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'iv_alipay'", ImageView.class);
    target.iv_wechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    target.tv_explain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tv_explain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'OnClick'");
    viewAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method; the view passed in carries the id that its
        // switch uses.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'OnClick'");
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_with, "method 'OnClick'");
    viewWith = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_all, "method 'OnClick'");
    viewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WalletWithActivity target = this.target;
    // target is nulled first, so a second call stops here before touching the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.iv_alipay = null;
    target.iv_wechat = null;
    target.et_money = null;
    target.tv_explain = null;

    // Each anonymous listener captures the activity, so removing them stops the views from keeping
    // it reachable.
    viewAlipay.setOnClickListener(null);
    viewAlipay = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewWith.setOnClickListener(null);
    viewWith = null;
    viewAll.setOnClickListener(null);
    viewAll = null;
  }
}
