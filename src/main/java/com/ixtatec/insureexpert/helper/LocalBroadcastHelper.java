/*
 * Wraps the app-wide LocalBroadcastManager to register one receiver per instance for a single
 * action, unregister it later, and send intents under a given action.
 */
package com.ixtatec.insureexpert.helper;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.ixtatec.insureexpert.App;

public class LocalBroadcastHelper {
    LocalBroadcastManager manager;
    private BroadcastReceiver receiver;

    public LocalBroadcastHelper() {
        manager = LocalBroadcastManager.getInstance(App.appContext);
    }

    public void register(String action, BroadcastReceiver receiver) {
        // Only the most recently registered receiver is remembered, so unregister removes just
        // that one.
        this.receiver = receiver;
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        LocalBroadcastManager.getInstance(App.appContext).registerReceiver(receiver, filter);
    }

    public void unregister() {
        // Calling unregister before register is a no-op because receiver is still null.
        if (receiver != null) {
            manager.unregisterReceiver(receiver);
        }
    }

    public void send(String action, Intent intent) {
        // Any action already set on the intent is replaced by the one passed in.
        intent.setAction(action);
        manager.sendBroadcast(intent);
    }
}
