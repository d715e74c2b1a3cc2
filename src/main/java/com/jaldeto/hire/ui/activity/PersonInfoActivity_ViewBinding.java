/*
 * Connects PersonInfoActivity to its layout views. The constructor looks up each required view by
 * id, writes the typed view fields on the activity, and gives eleven clickable views a debouncing
 * listener that forwards to the activity's OnClick. The clickable views are kept in fields so that
 * unbind can later clear both the activity's view fields and those listeners. The constructor must
 * run before the activity touches any bound field, and unbind may be called only once.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which marks the binding as
   * cleared.
   */
  private PersonInfoActivity target;

  /**
   * Each view field is held only so unbind can remove its click listener; iv_head is both a bound
   * field and a click target.
   */
  private View viewIvHead;

  private View viewIvBack;

  private View viewLlName;

  private View viewLlBirthday;

  private View viewLlAuth;

  private View viewLlAddress;

  private View viewLlNickname;

  private View viewLlCard;

  private View viewLlWorkExperience;

  private View viewTvSave;

  private View viewLlIntroduce;

  /**
   * Each lookup throws if the id is missing from source, and the description string names the
   * field or method in the error, so a layout without one of these views fails here instead of
   * later.
   */
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field binding and the click binding.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'OnClick'");
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", ImageView.class);
    viewIvHead = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // These views are display-only and get no listener.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_certify = Utils.findRequiredViewAsType(source, R.id.tv_certify, "field 'tv_certify'", TextView.class);
    target.tv_card = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tv_card'", TextView.class);
    target.tv_work_experience = Utils.findRequiredViewAsType(source, R.id.tv_work_experience, "field 'tv_work_experience'", TextView.class);
    target.rg_sex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rg_sex'", RadioGroup.class);
    target.rb_sex_man = Utils.findRequiredViewAsType(source, R.id.rb_sex_man, "field 'rb_sex_man'", RadioButton.class);
    target.rb_sex_woman = Utils.findRequiredViewAsType(source, R.id.rb_sex_woman, "field 'rb_sex_woman'", RadioButton.class);
    // From here on the views are click targets only; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_name, "method 'OnClick'");
    viewLlName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birthday, "method 'OnClick'");
    viewLlBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nickname, "method 'OnClick'");
    viewLlNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_card, "method 'OnClick'");
    viewLlCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_work_experience, "method 'OnClick'");
    viewLlWorkExperience = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auth, "method 'OnClick'");
    viewLlAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'OnClick'");
    viewLlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'OnClick'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_introduce, "method 'OnClick'");
    viewLlIntroduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonInfoActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the inflated views.
    target.iv_head = null;
    target.tv_name = null;
    target.tv_nickname = null;
    target.tv_introduce = null;
    target.tv_phone = null;
    target.tv_sex = null;
    target.tv_birthday = null;
    target.tv_address = null;
    target.tv_certify = null;
    target.tv_card = null;
    target.tv_work_experience = null;
    target.rg_sex = null;
    target.rb_sex_man = null;
    target.rb_sex_woman = null;

    // Removing each listener ends that listener's reference to the activity.
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlName.setOnClickListener(null);
    viewLlName = null;
    viewLlBirthday.setOnClickListener(null);
    viewLlBirthday = null;
    viewLlNickname.setOnClickListener(null);
    viewLlNickname = null;
    viewLlCard.setOnClickListener(null);
    viewLlCard = null;
    viewLlWorkExperience.setOnClickListener(null);
    viewLlWorkExperience = null;
    viewLlAuth.setOnClickListener(null);
    viewLlAuth = null;
    viewLlAddress.setOnClickListener(null);
    viewLlAddress = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewLlIntroduce.setOnClickListener(null);
    viewLlIntroduce = null;
  }
}
