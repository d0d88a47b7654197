// Stand-in for NetEase NIM UIKit's MsgViewHolderThumbBase: the base of the message rows that show a
// thumbnail; here only the size a thumbnail may take, about half the screen's width.
package com.netease.nim.uikit.session.viewholder;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public abstract class MsgViewHolderThumbBase {

    public static int getImageMaxEdge() {
        return ScreenUtil.screenWidth / 2;
    }
}
