/*
 * Receives the in-app broadcast whose data URI is a push link, reads its actiontype and url query
 * parameters, and for order-related actions takes an integer from url and passes it to the
 * listener given at construction. The listener is called only when the action, the URI, both
 * parameters and the number all check out.
 */
package com.ixtatec.insureexpert.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 *领取信息广播接收器
 *
 */
public class DispenseInfoReceiver extends BroadcastReceiver {

    /**
     * This string is both the action the sender builds its intent with and the action this
     * receiver checks for, so the two must stay identical.
     */
    public static final String ACTION_DISPENSE_INFO = "com.ixtatec.insureexpert.receiver.DispenseInfoReceiver";
    private ChangeListener changeListener;

    /**
     * Without a listener, broadcasts are still parsed, but notifyChange returns before doing
     * anything.
     */
    public DispenseInfoReceiver(){
    }

    public DispenseInfoReceiver(ChangeListener listener){
        this.changeListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_DISPENSE_INFO.equals(intent.getAction())){
            Uri uri = intent.getData();
            if (uri != null){
                uri.getQuery();
                String actiontype = uri.getQueryParameter("actiontype");
                String url = uri.getQueryParameter("url");
                // 没有 actiontype 参数时忽略
                if (actiontype == null){
                    return;
                }
                // Only actiontype "4" and "5" reach the listener, with the order id that url
                // carries as "type,id"; "0" to "3" and unknown values do nothing.
                switch (actiontype){
                    case "0":
                        break;
                    case "1":
                        break;
                    case "2":
                        break;
                    case "3":
                        break;
                    case "4":
                        notifyChange(url);
                        break;
                    case "5":
                        notifyChange(url);
                        break;
                    default:
                }
            }
        }
    }

    private void notifyChange(String url) {
        if (changeListener == null || url == null) {
            return;
        }
        // For url "7,1024" the split gives ["7","1024"] and the listener gets 1024. "1024" alone
        // gives one part and is dropped, and any parts after the second are ignored.
        String[] parts = url.split(",");
        if (parts.length < 2) {
            return;
        }
        try {
            changeListener.onChange(Integer.parseInt(parts[1]));
        } catch (NumberFormatException e) {
            // 订单号不是数字时忽略
        }
    }

    public interface ChangeListener{
        void onChange(int num);
    }
}
