package com.ixtatec.insureexpert.tools;

import android.content.Context;

import java.io.File;

/**
 * 临时文件
 */
public class TempFileUtils {

    /**
     * A new .jpg file in the app's cache directory, named by the current time in milliseconds. The
     * file itself is made by whoever writes to it.
     */
    public static File createTempFile(Context context) {
        return new File(context.getCacheDir(), "temp_" + System.currentTimeMillis() + ".jpg");
    }
}
