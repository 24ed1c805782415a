// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs its cloud and native code: a small in-process IM.
package com.netease.nimlib.sdk.team.constant;

/** Team fields that a team update can change. */
public enum TeamFieldEnum {
    Name, ICON, Introduce, Announcement, Extension, VerifyType, InviteMode, BeInviteMode, TeamUpdateMode
}
