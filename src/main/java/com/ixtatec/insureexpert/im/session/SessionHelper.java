package com.ixtatec.insureexpert.im.session;

import android.content.Context;

import com.ixtatec.insureexpert.im.session.action.FileAction;
import com.ixtatec.insureexpert.im.session.activity.IMP2PMessageActivity;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 会话窗口的定制与打开
 */
public class SessionHelper {

    private static SessionCustomization p2pCustomization;

    /**
     * Builds the P2P chat customization once per start: the input panel gets the file action on
     * top of text input.
     */
    public static void init() {
        p2pCustomization = new SessionCustomization();
        ArrayList<BaseAction> actions = new ArrayList<>();
        actions.add(new FileAction());
        p2pCustomization.actions = actions;
    }

    /**
     * Null before init, which App runs in the main process only.
     */
    public static SessionCustomization getP2pCustomization() {
        return p2pCustomization;
    }

    /**
     * Opens the chat with account. name is the toolbar title; params are the order extras that
     * every message of this chat carries (and that its push payload repeats). Both may be null.
     */
    public static void startP2PSession(Context context, String account, String name, HashMap<String, Object> params) {
        IMP2PMessageActivity.start(context, account, name, params);
    }

    /**
     * Same, but first sends message as the opening message of the chat, carrying params like
     * every other message. The chat opens with that message as its anchor.
     */
    public static void startP2PSession(Context context, String account, String name, HashMap<String, Object> params, IMMessage message) {
        if (message != null) {
            if (params != null) {
                message.setRemoteExtension(params);
            }
            NIMClient.getService(MsgService.class).sendMessage(message, false);
        }
        IMP2PMessageActivity.start(context, account, name, params, message);
    }
}
