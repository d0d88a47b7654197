// Stand-in for AMap's AMapLocationClient: the location device. It reports the place that the JVM
// system property amap.location gives as "latitude,longitude[,address]" (default 22.5431,114.0579), through
// the listener on the main thread: once, or every interval until it is destroyed.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static final String DEFAULT_PLACE = "22.5431,114.0579";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            String[] place = System.getProperty("amap.location", DEFAULT_PLACE).split(",");
            AMapLocation location = new AMapLocation(Double.parseDouble(place[0].trim()),
                    Double.parseDouble(place[1].trim()), place.length > 2 ? place[2].trim() : "");
            if (!option.onceLocation) {
                handler.postDelayed(this, option.interval);
            }
            listener.onLocationChanged(location);
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void onDestroy() {
        handler.removeCallbacks(report);
    }
}
