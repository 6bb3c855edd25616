/*
 * Stand-in for the IM UI kit (an outside library that no registry serves): its cache of teams. The IM
 * stand-in has no teams, so no team is ever known.
 */
package com.netease.nim.uikit.impl.cache;

import com.netease.nimlib.sdk.team.model.Team;

public class TeamDataCache {
    private static final TeamDataCache INSTANCE = new TeamDataCache();

    public static TeamDataCache getInstance() {
        return INSTANCE;
    }

    public Team getTeamById(String teamId) {
        return null;
    }
}
