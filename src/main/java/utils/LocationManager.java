package utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

import common.ApiCode;

/**
 * One location fix at a time over AMap; a good fix is kept in ApiCode's address, latitude and
 * longitude for the screens that send it.
 */
public class LocationManager {
    private static final LocationManager instance = new LocationManager();
    private AMapLocationClient client;

    public interface LocationCallback {
        void onLocationSuccess(AMapLocation aMapLocation);

        void onLocationFailure(AMapLocation aMapLocation);
    }

    public static LocationManager getInstance() {
        return instance;
    }

    /**
     * A new start replaces the one still running, whose callback is then not called.
     */
    public void startLocation(Context context, final LocationCallback callback) {
        stopLocation();
        client = new AMapLocationClient(context.getApplicationContext());
        client.setLocationOption(new AMapLocationClientOption().setOnceLocation(true));
        client.setLocationListener(location -> {
            stopLocation();
            if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                ApiCode.latitude = location.getLatitude();
                ApiCode.longitude = location.getLongitude();
                ApiCode.address = location.getCity();
                callback.onLocationSuccess(location);
            } else {
                LogUtils.log("定位失败:" + (location == null ? "" : location.getErrorInfo()));
                callback.onLocationFailure(location);
            }
        });
        client.startLocation();
    }

    public void stopLocation() {
        if (client != null) {
            client.onDestroy();
            client = null;
        }
    }
}
