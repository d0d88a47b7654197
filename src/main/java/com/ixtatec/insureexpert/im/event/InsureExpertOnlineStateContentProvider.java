package com.ixtatec.insureexpert.im.event;

import com.netease.nim.uikit.OnlineStateContentProvider;

/**
 * 在线状态的显示文案
 */
public class InsureExpertOnlineStateContentProvider implements OnlineStateContentProvider {

    /**
     * "在线" or "离线" from the last online-state event of the account, "" while none has
     * arrived.
     */
    @Override
    public String getDetailDisplay(String account) {
        Boolean online = OnlineStateEventManager.getOnlineState(account);
        if (online == null) {
            return "";
        }
        return online ? "在线" : "离线";
    }
}
