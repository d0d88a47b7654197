/*
 * Converts dp to pixels and reads the screen width from the context's display metrics. dip2px,
 * dpToPx, dipToPx and getWidth only delegate, so each gives the same result as its target.
 */
package com.ixtatec.insureexpert.tools;

import android.content.Context;

/**
 * 屏幕尺寸工具类
 */
public class ScreenUtils {

    /**
     * dp to pixels, rounded to the nearest pixel: 10dp at density 3 gives 30.
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values: 1.5dp at density 1.5 is 2.25,
        // plus 0.5 is 2.75, giving 2. For negative dp the cast truncates toward zero, so -1dp at
        // density 3 gives -2.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * 屏幕宽度 in pixels.
     */
    public static int getScreenWidth(Context context) {
        // Taken from the current display metrics, so it is the width in the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWidth(Context context) {
        return getScreenWidth(context);
    }
}
