package com.netease.nim.uikit.cache;

/**
 * Team nicknames. The app has no teams, so there is never a team nickname and the caller falls
 * back to the user's own name.
 */
public class TeamDataCache {
    private static final TeamDataCache instance = new TeamDataCache();

    public static TeamDataCache getInstance() {
        return instance;
    }

    public String getTeamNick(String teamId, String account) {
        return null;
    }
}
