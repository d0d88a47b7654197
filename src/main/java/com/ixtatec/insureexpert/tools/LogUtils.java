/*
 * Thin logging helpers: debug pretty-prints the message through JsonFormatter before passing it to
 * Logger, error writes to logcat under the AppLog tag, and printThrowable prints a stack trace.
 */
package com.ixtatec.insureexpert.tools;

import android.util.Log;

import com.orhanobut.logger.Logger;

public class LogUtils {


    public static void debug(String object) {
        String str = JsonFormatter.format(object);
        Logger.d(str);
    }


    public static void error(String object) {
        Log.e("AppLog", object);
    }

    public static void printThrowable(Throwable object) {
        object.printStackTrace();
    }
}
