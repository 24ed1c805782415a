/*
 * Decides for each IM message whether it is filtered out. When MessageConfig.isFilterEnabled() is
 * true, it returns true for a message with an AVChatAttachment, or for a team update whose changed
 * fields include the team icon. Every other message returns false, including one without an
 * attachment.
 */
package com.zenroro.club;

import com.zenroro.club.msg.fragment.prefs.MessageConfig;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment;

import java.util.Map;

class TeamMessageFilter implements IMMessageFilter {

    final LoveClubApplication application;

	TeamMessageFilter(LoveClubApplication application) {
		this.application = application;
	}

	@Override
	public boolean shouldIgnore(IMMessage message) {
		if (MessageConfig.isFilterEnabled()) {
            if (message.getAttachment() != null) {
                if (message.getAttachment() instanceof UpdateTeamAttachment) {
                    Map<TeamFieldEnum, Object> map = ((UpdateTeamAttachment) message.getAttachment()).getUpdatedFields();
                    // One ICON entry is enough, and other fields changed in the same message do
                    // not matter, so an update touching both the name and the icon still returns
                    // true.
                    for (Map.Entry<TeamFieldEnum, Object> field : map.entrySet()) {
                        if (field.getKey() == TeamFieldEnum.ICON) {
                            return true;
                        }
                    }
                }else if (message.getAttachment() instanceof AVChatAttachment) {
                    return true;
                }
            }
        }
        return false;
	}
}
