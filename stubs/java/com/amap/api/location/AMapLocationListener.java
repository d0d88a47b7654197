// Stand-in for AMap's AMapLocationListener: told each fix of the location client.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
