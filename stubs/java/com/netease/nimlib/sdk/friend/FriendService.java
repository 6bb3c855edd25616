/*
 * Stand-in for the IM SDK (its vendor's IM servers cannot be reached here, and no registry serves
 * the SDK): part of its small in-process replacement, see ImWorld.
 */
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.friend.model.AddFriendData;

import java.util.List;

/** Friends and blacklist of the logged-in account. */
public interface FriendService {
    InvocationFuture<Void> addFriend(AddFriendData data);

    /** Answers a VERIFY_REQUEST from account; agreeing makes the two friends. */
    InvocationFuture<Void> ackAddFriendRequest(String account, boolean agree);

    InvocationFuture<Void> deleteFriend(String account);

    /** A blocked account's messages and friend requests no longer reach this one. */
    InvocationFuture<Void> addToBlackList(String account);

    InvocationFuture<Void> removeFromBlackList(String account);

    List<String> getBlackList();

    boolean isInBlackList(String account);

    boolean isMyFriend(String account);

    List<String> getFriendAccounts();
}
