/*
 * Fills the activity's title bar and list with Butter Knife's required-view lookup, which fails at
 * once if an id is missing or the view has another type, and nulls both on unbind.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.TitleBar;

/**
 * Binds the title bar and the list; unbind() clears them and throws if called a second time.
 */
public class BlacklistActivity_ViewBinding implements Unbinder {
  private BlacklistActivity target;

  public BlacklistActivity_ViewBinding(BlacklistActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BlacklistActivity target = this.target;
    // target doubles as the bound flag: a null here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.recyclerView = null;
  }
}
