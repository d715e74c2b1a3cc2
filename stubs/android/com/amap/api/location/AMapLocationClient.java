// Stand-in for AMap's AMapLocationClient: asks for the device's location.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * No location service can be had, so each start gives one result on the main thread: the position
 * set by the system properties hire.location.lat and hire.location.lng (city: hire.location.city),
 * or ERROR_CODE_FAILURE_LOCATION when they are not set.
 */
public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(locate());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(deliver);
        handler.post(deliver);
    }

    public void stopLocation() {
        handler.removeCallbacks(deliver);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation locate() {
        AMapLocation location = new AMapLocation("stub");
        try {
            location.setLatitude(Double.parseDouble(System.getProperty("hire.location.lat")));
            location.setLongitude(Double.parseDouble(System.getProperty("hire.location.lng")));
            location.setCity(System.getProperty("hire.location.city", ""));
        } catch (NullPointerException | NumberFormatException e) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            location.setErrorInfo("no location source");
        }
        return location;
    }
}
