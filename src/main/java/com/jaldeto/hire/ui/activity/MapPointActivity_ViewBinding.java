/*
 * Fills the activity's title bar, keyword box, search button and place list by id with Butter
 * Knife's required-view lookup, which fails at once if a view is missing or has the wrong type. No
 * listeners are set here; the activity adds them itself in initListener.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.TitleBar;

/**
 * Binds the title bar, the search box and button, and the place list; unbind() clears them and
 * throws if called a second time.
 */
public class MapPointActivity_ViewBinding implements Unbinder {
  private MapPointActivity target;

  public MapPointActivity_ViewBinding(MapPointActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.et_keyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'et_keyword'", EditText.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    // The list comes in as a ListView, the type MapPointActivity sets its ArrayAdapter and
    // item-click listener on.
    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", ListView.class);
  }

  @Override
  public void unbind() {
    MapPointActivity target = this.target;
    // target is the bound flag: once unbind nulls it, any further call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.et_keyword = null;
    target.tv_search = null;
    target.list_view = null;
  }
}
