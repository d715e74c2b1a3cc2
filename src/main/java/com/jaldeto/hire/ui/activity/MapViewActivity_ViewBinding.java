/*
 * Binds the title bar, the AMap map view and the address text by id with Butter Knife's
 * required-view lookup, failing at once on a missing or mistyped view, and nulls all three on
 * unbind.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.TitleBar;

/**
 * Binds the title bar, the map and the address line; unbind() clears them and throws if called a
 * second time.
 */
public class MapViewActivity_ViewBinding implements Unbinder {
  private MapViewActivity target;

  public MapViewActivity_ViewBinding(MapViewActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    // Bound here before MapViewActivity calls mapView.onCreate, which its onCreate does only after
    // the base class has bound views.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
  }

  @Override
  public void unbind() {
    MapViewActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mapView = null;
    target.tv_address = null;
  }
}
