// Stand-in for AMap's PoiItem: a place found by a search, with its position and address.
package com.amap.api.services.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The stand-in search knows no province, city or district names, so those are empty.
 */
public class PoiItem implements Parcelable {
    private final String poiId;
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;

    public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
        this.poiId = poiId;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The address.
     */
    public String getSnippet() {
        return snippet;
    }

    public String getProvinceName() {
        return "";
    }

    public String getCityName() {
        return "";
    }

    /**
     * The district.
     */
    public String getAdName() {
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the id, point, title and snippet are written to the parcel here. AMap's PoiItem
        // also carries its other fields, such as the city and district names, through a parcel.
        dest.writeString(poiId);
        dest.writeParcelable(latLonPoint, flags);
        dest.writeString(title);
        dest.writeString(snippet);
    }

    public static final Creator<PoiItem> CREATOR = new Creator<PoiItem>() {
        @Override
        public PoiItem createFromParcel(Parcel in) {
            return new PoiItem(in.readString(), in.readParcelable(LatLonPoint.class.getClassLoader()),
                    in.readString(), in.readString());
        }

        @Override
        public PoiItem[] newArray(int size) {
            return new PoiItem[size];
        }
    };
}
