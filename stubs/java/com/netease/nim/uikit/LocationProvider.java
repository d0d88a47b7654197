// Stand-in for NetEase NIM UIKit's location provider: the app's source of places for location messages
// and its way of showing one on a map, set through NimUIKit.setLocationProvider.
package com.netease.nim.uikit;

import android.content.Context;

public interface LocationProvider {
    void requestLocation(Context context, Callback callback);

    void openMap(Context context, double longitude, double latitude, String address);

    interface Callback {
        void onSuccess(double longitude, double latitude, String address);
    }
}
