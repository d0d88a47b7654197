/*
 * Resolves the name to show for a chat session: a user's display name for one-to-one chats, a team
 * name for team chats.
 */
package com.ixtatec.insureexpert.helper;

import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class DisplayNameHelper {
    public static String getDisplayName(String target, SessionTypeEnum sessionTypeEnum) {
        // Any other session type, including null, falls through and returns the target id
        // unchanged.
        String result = target;

        if (sessionTypeEnum == SessionTypeEnum.P2P) {
            result = NimUserInfoCache.getInstance().getUserDisplayName(target);
        }
        else if (sessionTypeEnum == SessionTypeEnum.Team) {
            result = TeamDataCache.getInstance().getTeamName(target);
        }

        return result;
    }
}
