/*
 * Shows one point on an AMap MapView with its address below, both taken from the starting intent.
 * The MapView needs the activity's lifecycle calls forwarded to it, so onCreate, onResume,
 * onPause, onSaveInstanceState and onDestroy each pass the call on after the base class has run.
 */
package com.jaldeto.hire.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.jaldeto.hire.R;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.ui.customView.TitleBar;

import utils.TitleBarClickListener;

/**
 * 类说明：在地图上标出 "intent_latlng"，下方显示 "intent_address"
 */
public class MapViewActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.tv_address)
    TextView tv_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map is created after binding, then the point is marked on it.
        mapView.onCreate(savedInstanceState);
        String address = getIntent().getStringExtra("intent_address");
        // Without a point there is no marker and the camera stays where the map starts; the
        // address line is still set.
        LatLng latLng = getIntent().getParcelableExtra("intent_latlng");
        if (latLng != null) {
            mapView.getMap().addMarker(new MarkerOptions().position(latLng).title(address));
            // Centres the camera on the point at zoom level 16 without animation.
            mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        }
        // A missing address leaves the text view empty.
        tv_address.setText(address);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_view;
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTitleBar.setLeftClick(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each forward below follows the base call, so the map mirrors the activity's own state
        // changes.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
