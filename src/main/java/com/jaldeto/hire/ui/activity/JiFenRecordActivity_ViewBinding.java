/*
 * Connects a JiFenRecordActivity's layout to the activity. The constructor fills the activity's
 * two tab texts, two arrows and list, and sends clicks on four views through debouncing listeners
 * to `OnClick`. `unbind` nulls those fields and detaches the listeners, and it throws if it is
 * called again after `target` has been cleared.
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

public class JiFenRecordActivity_ViewBinding implements Unbinder {
  private JiFenRecordActivity target;

  private View xiaohaoView;

  private View huoquView;

  private View backView;

  private View toMainView;

  public JiFenRecordActivity_ViewBinding(final JiFenRecordActivity target, View source) {
    this.target = target;

    View view;
    // `xiaohao_record` is both a field and a click target, so one lookup is cast for the field and
    // also gets the listener. `huoqu_record` below is handled the same way.
    view = Utils.findRequiredView(source, R.id.xiaohao_record, "field 'xiaohao' and method 'OnClick'");
    target.xiaohao = Utils.castView(view, R.id.xiaohao_record, "field 'xiaohao'", TextView.class);
    xiaohaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.xiaohaoArrow = Utils.findRequiredViewAsType(source, R.id.xiaohao_arrow, "field 'xiaohaoArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.huoqu_record, "field 'huoqu' and method 'OnClick'");
    target.huoqu = Utils.castView(view, R.id.huoqu_record, "field 'huoqu'", TextView.class);
    huoquView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.huoquArrow = Utils.findRequiredViewAsType(source, R.id.huoqu_arrow, "field 'huoquArrow'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // `back` and `to_main` exist only as click targets. The activity tells them apart by id in its
    // switch.
    view = Utils.findRequiredView(source, R.id.back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_main, "method 'OnClick'");
    toMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    JiFenRecordActivity target = this.target;
    // Once `target` is null, any further `unbind` call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xiaohao = null;
    target.xiaohaoArrow = null;
    target.huoqu = null;
    target.huoquArrow = null;
    target.recyclerView = null;

    // Removing the listeners releases the anonymous classes that captured the activity.
    xiaohaoView.setOnClickListener(null);
    xiaohaoView = null;
    huoquView.setOnClickListener(null);
    huoquView = null;
    backView.setOnClickListener(null);
    backView = null;
    toMainView.setOnClickListener(null);
    toMainView = null;
  }
}
