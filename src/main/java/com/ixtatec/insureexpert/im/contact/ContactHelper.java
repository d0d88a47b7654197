package com.ixtatec.insureexpert.im.contact;

import android.content.Context;

import com.ixtatec.insureexpert.im.session.SessionHelper;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.contact.ContactEventListener;

/**
 * 通讯录相关的 UIKit 定制
 */
public class ContactHelper {

    /**
     * Tapping a contact in any UIKit contact list opens the P2P chat with that account. No order
     * extras travel with such a chat, so the chat screen shows no toolbar title or timer.
     */
    public static void init() {
        NimUIKit.setContactEventListener(new ContactEventListener() {
            @Override
            public void onItemClick(Context context, String account) {
                SessionHelper.startP2PSession(context, account, null, null);
            }
        });
    }
}
