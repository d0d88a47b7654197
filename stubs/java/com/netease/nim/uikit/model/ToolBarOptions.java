// Stand-in for NetEase NIM UIKit's ToolBarOptions: how a kit screen sets up its tool bar.
package com.netease.nim.uikit.model;

public class ToolBarOptions {
    public String titleString;
}
