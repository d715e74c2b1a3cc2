// Stand-in for AMap's MarkerOptions: a marker to add; the stand-in map shows only its title.
package com.amap.api.maps.model;

public class MarkerOptions {
    private String title;

    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }
}
