/*
 * Shows short messages through one Toast created from App.appContext when the class loads, so that
 * context must exist by then; each call reuses that Toast, setting its text and duration before
 * showing it.
 */
package com.ixtatec.insureexpert.tools;

import android.widget.Toast;

import com.ixtatec.insureexpert.App;

/**
 * 提示框
 */

public class ToastUtils {

    private static final Toast toast = Toast.makeText(App.appContext, "", Toast.LENGTH_SHORT);

    public static void show(String message) {
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setText(message);
        toast.show();
    }

    /**
     * setText with an int looks the text up as a string resource id.
     */
    public static void showResource(int message) {
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setText(message);
        toast.show();
    }

    /**
     * duration goes straight to setDuration, as LENGTH_SHORT or LENGTH_LONG.
     */
    public static void showFor(int message, int duration) {
        toast.setDuration(duration);
        toast.setText(message);
        toast.show();
    }

}
