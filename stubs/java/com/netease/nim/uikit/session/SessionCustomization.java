// Stand-in for NetEase NIM UIKit's SessionCustomization: how a chat screen is set up (the actions of its
// input panel); it travels in the screen's intent, so it is Serializable.
package com.netease.nim.uikit.session;

import com.netease.nim.uikit.session.actions.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

public class SessionCustomization implements Serializable {
    public ArrayList<BaseAction> actions;
}
