package com.netease.nim.uikit.team.helper;

/**
 * Team invitations (groups are not used by this app; only the log tag is read).
 */
public class AdvancedTeamInfoHelper {
    public static final String TAG = "AdvancedTeamInfoHelper";
}
