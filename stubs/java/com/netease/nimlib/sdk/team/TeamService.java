/*
 * Stand-in for the IM SDK (its vendor's IM servers cannot be reached here, and no registry serves
 * the SDK): part of its small in-process replacement, see ImWorld.
 */
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

/** Groups (teams) of the logged-in account; a team message reaches every member. */
public interface TeamService {
    /** A new team of the logged-in account and members, named name. */
    InvocationFuture<Team> createTeam(String name, List<String> members);

    /** Adds accounts to a team of the logged-in account; they receive its next messages. */
    InvocationFuture<Void> addMembers(String teamId, List<String> accounts);

    /** The team, if the logged-in account is in it; else null. */
    Team queryTeamBlock(String teamId);
}
