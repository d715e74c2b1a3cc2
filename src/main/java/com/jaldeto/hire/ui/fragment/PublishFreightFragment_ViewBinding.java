/*
 * Attaches the fragment's view fields and click handlers to an inflated layout, and detaches them
 * again. The constructor looks up each view by id, casts it to the field's type and assigns it;
 * six clickable views get a debouncing listener that forwards to the fragment's OnClick. Those six
 * views are also kept in this object's fields so unbind can remove their listeners later. unbind
 * clears every field on the fragment and here, and a second call throws.
 */
package com.jaldeto.hire.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.CenterShowHorizontalScrollView;

public class PublishFreightFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that as the sign that bindings are already cleared.
   */
  private PublishFreightFragment target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View addAddressView;

  private View publishView;

  private View timeView;

  private View sendAddressView;

  private View receiveAddressView;

  private View chargeStandardView;

  /**
   * Required lookups fail when a view with the id is absent from source, so the layout must
   * contain every id below.
   */
  public PublishFreightFragment_ViewBinding(final PublishFreightFragment target, View source) {
    this.target = target;

    View view;
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.rg_car = Utils.findRequiredViewAsType(source, R.id.rg_car, "field 'rg_car'", RadioGroup.class);
    target.iv_car_image = Utils.findRequiredViewAsType(source, R.id.iv_car_image, "field 'iv_car_image'", ImageView.class);
    target.tv_car_load = Utils.findRequiredViewAsType(source, R.id.tv_car_load, "field 'tv_car_load'", TextView.class);
    target.tv_car_length = Utils.findRequiredViewAsType(source, R.id.tv_car_length, "field 'tv_car_length'", TextView.class);
    target.tv_car_volume = Utils.findRequiredViewAsType(source, R.id.tv_car_volume, "field 'tv_car_volume'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_send_address = Utils.findRequiredViewAsType(source, R.id.tv_send_address, "field 'tv_send_address'", TextView.class);
    target.tv_receive_address = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tv_receive_address'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.centerScrollView = Utils.findRequiredViewAsType(source, R.id.centerScrollView, "field 'centerScrollView'", CenterShowHorizontalScrollView.class);
    target.container_receive_address = Utils.findRequiredViewAsType(source, R.id.container_receive_address, "field 'container_receive_address'", LinearLayout.class);
    // tv_add_address is both a field and a click target, so it is found once, cast for the field
    // and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_add_address, "field 'tv_add_address' and method 'OnClick'");
    target.tv_add_address = Utils.castView(view, R.id.tv_add_address, "field 'tv_add_address'", TextView.class);
    addAddressView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the fragment's
    // OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // tv_publish has no field on the fragment; the view is kept here only for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'OnClick'");
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'OnClick'");
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_send_address, "method 'OnClick'");
    sendAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // ll_receive_address is looked up by id within source, so the first matching view in the
    // layout gets this listener.
    view = Utils.findRequiredView(source, R.id.ll_receive_address, "method 'OnClick'");
    receiveAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_charge_standard, "method 'OnClick'");
    chargeStandardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PublishFreightFragment target = this.target;
    // Reading and nulling target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tips = null;
    target.rg_car = null;
    target.iv_car_image = null;
    target.tv_car_load = null;
    target.tv_car_length = null;
    target.tv_car_volume = null;
    target.tv_time = null;
    target.tv_send_address = null;
    target.tv_receive_address = null;
    target.tv_price = null;
    target.et_phone = null;
    target.et_content = null;
    target.centerScrollView = null;
    target.container_receive_address = null;
    target.tv_add_address = null;

    // Removing the listeners stops the views from holding listeners that reference the fragment.
    addAddressView.setOnClickListener(null);
    addAddressView = null;
    publishView.setOnClickListener(null);
    publishView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    sendAddressView.setOnClickListener(null);
    sendAddressView = null;
    receiveAddressView.setOnClickListener(null);
    receiveAddressView = null;
    chargeStandardView.setOnClickListener(null);
    chargeStandardView = null;
  }
}
