// Stand-in for AMap's AMap: the map shown by a MapView, holding its markers.
package com.amap.api.maps;

import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final MapView mapView;
    final List<MarkerOptions> markers = new ArrayList<>();

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
        mapView.invalidate();
    }

    /**
     * No tiles are drawn, so the view has nowhere to move.
     */
    public void moveCamera(CameraUpdate update) {
    }
}
