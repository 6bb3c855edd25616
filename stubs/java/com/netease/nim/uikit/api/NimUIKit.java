/*
 * Stand-in for the IM UI kit (an outside library that no registry serves): its entry point, here
 * its login, which logs into the IM SDK (stand-in) whose account it gives, and its contact
 * selector, which is the app's /uikit/MemberListActivity; what the app registers for the chat
 * screen (P2PMessageActivity, also the group chat): its customizations (one-to-one and team) and
 * the location provider.
 */
package com.netease.nim.uikit.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.ImWorld;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.zendaren.commonlib.util.AppUtils;

public class NimUIKit {

    private static SessionCustomization p2pCustomization;
    private static SessionCustomization teamCustomization;
    private static LocationProvider locationProvider;

    /** callback may be null. */
    public static AbortableFuture<LoginInfo> login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        AbortableFuture<LoginInfo> future = NIMClient.getService(AuthService.class).login(loginInfo);
        future.setCallback(callback);
        return future;
    }

    /** The IM SDK's logged-in account, also after a start with a saved login. */
    public static String getAccount() {
        return ImWorld.loggedIn();
    }

    /**
     * Picks friends (several if option.multi) for the activity's onActivityResult(requestCode, ...):
     * MemberListActivity's type 3 (several) or 4 (one).
     */
    public static void startContactSelector(Context context, ContactSelectActivity.Option option, int requestCode) {
        ARouter.getInstance().build("/uikit/MemberListActivity").withInt("type", option.multi ? 3 : 4)
                .navigation((Activity) context, requestCode);
    }

    public static Context getContext() {
        return AppUtils.getContext();
    }

    public static void setCommonP2PSessionCustomization(SessionCustomization customization) {
        p2pCustomization = customization;
    }

    public static SessionCustomization getCommonP2PSessionCustomization() {
        return p2pCustomization;
    }

    public static void setCommonTeamSessionCustomization(SessionCustomization customization) {
        teamCustomization = customization;
    }

    public static SessionCustomization getCommonTeamSessionCustomization() {
        return teamCustomization;
    }

    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    public static LocationProvider getLocationProvider() {
        return locationProvider;
    }

    /** The chat with account, in extra "account". */
    public static void startP2PSession(Context context, String account) {
        context.startActivity(new Intent(context, P2PMessageActivity.class).putExtra("account", account));
    }

    /** The group chat of team teamId: the chat screen with extra "type" Team. */
    public static void startTeamSession(Context context, String teamId) {
        context.startActivity(new Intent(context, P2PMessageActivity.class).putExtra("account", teamId)
                .putExtra("type", SessionTypeEnum.Team));
    }
}
