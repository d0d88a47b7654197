// Stand-in for NetEase NIM UIKit's NimUIKit: the UI kit's entry point, which keeps the context and the
// providers and listeners the app hands it, and the listeners of online-state changes, which
// notifyOnlineStateChange tells. Online state is on once the app has set an online-state content
// provider.
package com.netease.nim.uikit;

import android.content.Context;

import com.netease.nim.uikit.contact.ContactEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class NimUIKit {
    private static Context context;
    private static LocationProvider locationProvider;
    private static CustomPushContentProvider customPushContentProvider;
    private static OnlineStateContentProvider onlineStateContentProvider;
    private static ContactEventListener contactEventListener;
    private static final List<OnlineStateChangeListener> onlineStateChangeListeners = new ArrayList<>();

    public static void init(Context context) {
        NimUIKit.context = context.getApplicationContext();
    }

    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    public static void CustomPushContentProvider(CustomPushContentProvider provider) {
        customPushContentProvider = provider;
    }

    public static void setContactEventListener(ContactEventListener listener) {
        contactEventListener = listener;
    }

    public static void setOnlineStateContentProvider(OnlineStateContentProvider provider) {
        onlineStateContentProvider = provider;
    }

    public static OnlineStateContentProvider getOnlineStateContentProvider() {
        return onlineStateContentProvider;
    }

    public static boolean enableOnlineState() {
        return onlineStateContentProvider != null;
    }

    public static void addOnlineStateChangeListeners(OnlineStateChangeListener listener) {
        onlineStateChangeListeners.add(listener);
    }

    public static void removeOnlineStateChangeListeners(OnlineStateChangeListener listener) {
        onlineStateChangeListeners.remove(listener);
    }

    public static void notifyOnlineStateChange(Set<String> accounts) {
        for (OnlineStateChangeListener listener : new ArrayList<>(onlineStateChangeListeners)) {
            listener.onlineStateChange(accounts);
        }
    }
}
