// Stand-in for NetEase NIM UIKit's TeamDataCache: names of IM teams. Teams live on the IM server, which
// this stand-in lacks, so it knows no team and a team shows under its id.
package com.netease.nim.uikit.cache;

public class TeamDataCache {
    private static final TeamDataCache instance = new TeamDataCache();

    public static TeamDataCache getInstance() {
        return instance;
    }

    public String getTeamName(String teamId) {
        return teamId;
    }
}
