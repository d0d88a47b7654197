/*
 * Supplies the chat's location messages: requestLocation takes a single AMap fix with address and
 * hands longitude, latitude and address to the caller's callback, while openMap passes a point to
 * whatever app handles geo: URIs. Each request builds its own AMap client, and that client is
 * destroyed inside its own listener once the fix arrives.
 */
package com.ixtatec.insureexpert.im.session;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.netease.nim.uikit.LocationProvider;

/**
 * 聊天中位置消息的定位与查看，定位用高德定位。
 */
public class NimInsureExpertLocationProvider implements LocationProvider {

    /**
     * One fix from AMap. A failed fix reaches the callback as nothing, so the location message is
     * simply not sent.
     */
    @Override
    public void requestLocation(Context context, final Callback callback) {
        // The client is built on the application context, not on the context the caller passed.
        final AMapLocationClient client = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setNeedAddress(true);
        option.setOnceLocation(true);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Destroyed first, on every outcome, because the option asks for one fix only and
                // the client is never reused.
                client.onDestroy();
                // Error code 0 is AMap's success code; any other code, a null location or a null
                // callback ends without calling back.
                if (location != null && location.getErrorCode() == 0 && callback != null) {
                    callback.onSuccess(location.getLongitude(), location.getLatitude(), location.getAddress());
                }
            }
        });
        client.startLocation();
    }

    /**
     * Shows the place in whatever map app handles geo: links; a toast when there is none.
     */
    @Override
    public void openMap(Context context, double longitude, double latitude, String address) {
        // geo: takes latitude before longitude; latitude 31.2 and longitude 121.5 give
        // "geo:31.2,121.5?q=31.2,121.5", and the q part asks map apps to drop a pin there.
        String uri = "geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude;
        if (address != null) {
            // The address is URI-encoded before it goes in as the pin label, so spaces or commas
            // in it do not break the query.
            uri += "(" + Uri.encode(address) + ")";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // A non-activity context, such as the application, can only start an activity in a new
        // task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("没有可以打开地图的应用");
        }
    }
}
