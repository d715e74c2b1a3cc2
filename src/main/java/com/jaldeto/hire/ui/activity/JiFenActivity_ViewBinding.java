/*
 * Connects a JiFenActivity's layout to the activity. The constructor looks up each view by its id
 * in `source` and stores the typed views in the activity's fields. Clicks on seven views are sent
 * through debouncing listeners to the activity's `OnClick`. Those seven views are also kept here
 * so that `unbind` can remove their listeners later. `unbind` may be called only once, because it
 * clears `target` and any later call throws.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;

public class JiFenActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by `unbind`, and that null is how a repeated
   * `unbind` is detected.
   */
  private JiFenActivity target;

  /**
   * This view and the six click-view fields below it are kept only so that `unbind` can reach them
   * and detach their listeners.
   */
  private View agreeXieyiView;

  private View jifenRecordView;

  private View backView;

  private View xieyiView;

  private View wechatBoxView;

  private View alipayBoxView;

  private View payOkView;

  public JiFenActivity_ViewBinding(final JiFenActivity target, View source) {
    this.target = target;

    View view;
    // The `findRequired*` helpers fail at bind time if an id is missing from the layout, so each
    // layout must contain every id listed here.
    target.jifenList = Utils.findRequiredViewAsType(source, R.id.jifen_list, "field 'jifenList'", RecyclerView.class);
    // `agree_xieyi` is both a field and a click target, so it is looked up once as a plain View
    // and then cast, instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.agree_xieyi, "field 'agreeXieyi' and method 'OnClick'");
    target.agreeXieyi = Utils.castView(view, R.id.agree_xieyi, "field 'agreeXieyi'", ImageView.class);
    agreeXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.wechatSelect = Utils.findRequiredViewAsType(source, R.id.wechat_select, "field 'wechatSelect'", ImageView.class);
    target.alipaySelect = Utils.findRequiredViewAsType(source, R.id.alipay_select, "field 'alipaySelect'", ImageView.class);
    target.chongzhiJifen = Utils.findRequiredViewAsType(source, R.id.chongzhi_jifen, "field 'chongzhiJifen'", TextView.class);
    target.chongzhiMoney = Utils.findRequiredViewAsType(source, R.id.chongzhi_money, "field 'chongzhiMoney'", TextView.class);
    target.jifen = Utils.findRequiredViewAsType(source, R.id.jifen, "field 'jifen'", TextView.class);
    // `jifen_record` only triggers `OnClick` and has no field on the activity, so only the
    // listener holder keeps it.
    view = Utils.findRequiredView(source, R.id.jifen_record, "method 'OnClick'");
    jifenRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi, "method 'OnClick'");
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_box, "method 'OnClick'");
    wechatBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay_box, "method 'OnClick'");
    alipayBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_ok, "method 'OnClick'");
    payOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    JiFenActivity target = this.target;
    // A second `unbind` finds `target` already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // `target` is cleared before the activity's fields are nulled, so a failure partway through
    // still leaves the guard armed.
    this.target = null;

    target.jifenList = null;
    target.agreeXieyi = null;
    target.wechatSelect = null;
    target.alipaySelect = null;
    target.chongzhiJifen = null;
    target.chongzhiMoney = null;
    target.jifen = null;

    // Detaching each listener drops the anonymous listener that captured `target`, so these views
    // no longer keep the activity reachable.
    agreeXieyiView.setOnClickListener(null);
    agreeXieyiView = null;
    jifenRecordView.setOnClickListener(null);
    jifenRecordView = null;
    backView.setOnClickListener(null);
    backView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
    wechatBoxView.setOnClickListener(null);
    wechatBoxView = null;
    alipayBoxView.setOnClickListener(null);
    alipayBoxView = null;
    payOkView.setOnClickListener(null);
    payOkView = null;
  }
}
