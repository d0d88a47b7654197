// Stand-in for NetEase NIM UIKit's ContactEventListener: what the app does when a contact in one of the
// kit's contact lists is tapped, set through NimUIKit.setContactEventListener.
package com.netease.nim.uikit.contact;

import android.content.Context;

public interface ContactEventListener {
    void onItemClick(Context context, String account);
}
