// Stand-in for NetEase NIM UIKit's OnlineStateChangeListener: told which accounts' online state changed.
package com.netease.nim.uikit;

import java.util.Set;

public interface OnlineStateChangeListener {
    void onlineStateChange(Set<String> accounts);
}
