// Stand-in for NetEase NIM UIKit's StorageUtil: sets up the directory the kit keeps its files in (the
// given path, or the app's external files directory, or its files directory when there is none).
package com.netease.nim.uikit.common.util.storage;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class StorageUtil {
    private static File root;

    public static void init(Context context, String rootPath) {
        if (!TextUtils.isEmpty(rootPath)) {
            root = new File(rootPath);
        } else {
            root = context.getExternalFilesDir(null);
            if (root == null) {
                root = context.getFilesDir();
            }
        }
        root.mkdirs();
    }
}
