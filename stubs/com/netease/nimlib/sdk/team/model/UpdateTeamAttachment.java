// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;

import java.util.HashMap;
import java.util.Map;

/** Notification attachment of a team update: the changed fields and their new values. */
public class UpdateTeamAttachment implements MsgAttachment {
    private final Map<TeamFieldEnum, Object> updatedFields = new HashMap<>();

    public UpdateTeamAttachment() {
    }

    public UpdateTeamAttachment(Map<TeamFieldEnum, Object> fields) {
        if (fields != null) {
            updatedFields.putAll(fields);
        }
    }

    public Map<TeamFieldEnum, Object> getUpdatedFields() {
        return updatedFields;
    }

    @Override
    public String toJson(boolean send) {
        return "{\"updated\":" + updatedFields.keySet() + "}";
    }
}
