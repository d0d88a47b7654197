// Stand-in for NetEase NIM UIKit's ScreenUtil: the screen's width (its shorter side), read from the
// system at first use and again from the app's context by init.
package com.netease.nim.uikit.common.util.sys;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtil {
    public static int screenWidth;

    static {
        read(Resources.getSystem().getDisplayMetrics());
    }

    public static void init(Context context) {
        read(context.getResources().getDisplayMetrics());
    }

    private static void read(DisplayMetrics metrics) {
        screenWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
    }
}
