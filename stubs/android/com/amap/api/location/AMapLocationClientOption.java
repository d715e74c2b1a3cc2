// Stand-in for AMap's AMapLocationClientOption: how a location is asked for.
package com.amap.api.location;

/**
 * The stand-in client gives one result per start whatever the option says.
 */
public class AMapLocationClientOption {

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        return this;
    }
}
