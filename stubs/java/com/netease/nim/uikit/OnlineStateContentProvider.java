// Stand-in for NetEase NIM UIKit's online-state content provider: the app's wording of a contact's
// online state, set through NimUIKit.setOnlineStateContentProvider.
package com.netease.nim.uikit;

public interface OnlineStateContentProvider {
    String getDetailDisplay(String account);
}
