// Stand-in for LeanCloud's PushService: the device's side of the push channel. No cloud pushes
// here; receive(data) does on this device what a push arriving with that payload does: the
// payload's "action" is broadcast to the app's receivers of that action, with the payload under
// "com.avos.avoscloud.Data". Nothing opens a default
// activity.
package com.avos.avoscloud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class PushService {
    public static void setDefaultPushCallback(Context context, Class<? extends Activity> cls) {
    }

    public static void receive(String data) throws JSONException {
        Context context = AVOSCloud.applicationContext;
        context.sendBroadcast(new Intent(new JSONObject(data).getString("action"))
                .setPackage(context.getPackageName()).putExtra("com.avos.avoscloud.Data", data));
    }
}
