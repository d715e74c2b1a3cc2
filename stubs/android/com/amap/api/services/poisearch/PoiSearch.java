// Stand-in for AMap's PoiSearch: place search by keyword.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

/**
 * No place server can be had, so a search finds nothing, or, with a keyword, one place of that
 * name at the position set by the system properties hire.location.lat and hire.location.lng.
 */
public class PoiSearch {
    // AMap's result code for a search that went through.
    private static final int CODE_SUCCESS = 1000;

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The result reaches the listener on the main thread.
     */
    public void searchPOIAsyn() {
        final OnPoiSearchListener l = listener;
        if (l == null) {
            return;
        }
        final ArrayList<PoiItem> pois = new ArrayList<>();
        try {
            LatLonPoint point = new LatLonPoint(Double.parseDouble(System.getProperty("hire.location.lat")),
                    Double.parseDouble(System.getProperty("hire.location.lng")));
            if (!TextUtils.isEmpty(query.keyword)) {
                pois.add(new PoiItem("0", point, query.keyword, ""));
            }
        } catch (NullPointerException | NumberFormatException e) {
            // No position set: nothing is found.
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onPoiSearched(new PoiResult(pois), CODE_SUCCESS);
            }
        });
    }

    public static class Query {
        final String keyword;

        /**
         * The category and city narrow nothing here.
         */
        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
        }
    }

    public interface OnPoiSearchListener {

        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
