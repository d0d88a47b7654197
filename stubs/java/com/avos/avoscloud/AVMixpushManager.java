// Stand-in for LeanCloud's AVMixpushManager: registration with the phone makers' push channels.
// Those channels can't be reached here; registering asks nothing of them and nothing arrives
// through them.
package com.avos.avoscloud;

import android.content.Context;

public class AVMixpushManager {

    public static void registerXiaomiPush(Context context, String miAppId, String miAppKey, String profile) {
    }

    public static void registerHuaweiPush(Context context, String profile) {
    }

    public static void registerFlymePush(Context context, String flymeId, String flymeKey, String profile) {
    }
}
