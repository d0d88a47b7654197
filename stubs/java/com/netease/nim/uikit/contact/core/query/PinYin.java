// Stand-in for NetEase NIM UIKit's PinYin: the pinyin table that contact search sorts and matches
// names by. The kit's table data can't be had; nothing here searches contacts, so init only marks the
// table as set up and validate reports whether that happened.
package com.netease.nim.uikit.contact.core.query;

import android.content.Context;

public class PinYin {
    private static boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }

    public static boolean validate() {
        return initialized;
    }
}
