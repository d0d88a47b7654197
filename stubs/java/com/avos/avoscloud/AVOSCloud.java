// Stand-in for LeanCloud's AVOSCloud: the cloud service's start. The cloud can't be reached here;
// its objects are kept in memory (AVObject).
package com.avos.avoscloud;

import android.content.Context;

public class AVOSCloud {
    public static Context applicationContext;

    public static void initialize(Context context, String applicationId, String clientKey) {
        applicationContext = context.getApplicationContext();
    }
}
