// Stand-in for LeanCloud's PushService. No push arrives from the cloud here, so there is nothing
// to open the default activity for.
package com.avos.avoscloud;

import android.app.Activity;
import android.content.Context;

public class PushService {

    public static void setDefaultPushCallback(Context context, Class<? extends Activity> cls) {
    }
}
