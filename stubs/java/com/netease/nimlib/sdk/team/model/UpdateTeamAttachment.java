// Stand-in for the NetEase NIM SDK's UpdateTeamAttachment: the attachment of a team-update notice, with
// the fields that changed and their new values. Such notices only arrive from the server, which this
// stand-in lacks, so none is ever made here.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;

import java.util.HashMap;
import java.util.Map;

public class UpdateTeamAttachment implements MsgAttachment {
    private final HashMap<TeamFieldEnum, Object> updatedFields = new HashMap<>();

    public Map<TeamFieldEnum, Object> getUpdatedFields() {
        return updatedFields;
    }
}
