/*
 * Gathers the web bridge's string constants: the action names that pages send, a user-agent value,
 * and request header keys, some with fixed values. webActionMap links each action name to its
 * executor class, so a caller can find the handler for an incoming action by its name.
 */
package com.zendaren.jibonweblibrary.config;

import com.zendaren.jibonweblibrary.exector.GetLocalLanguageExector;
import com.zendaren.jibonweblibrary.exector.GetUserInfoExector;
import com.zendaren.jibonweblibrary.exector.GetVersionExector;
import com.zendaren.jibonweblibrary.exector.InviteJoinTeamExector;
import com.zendaren.jibonweblibrary.exector.ShareInviteLinkExector;
import com.zendaren.jibonweblibrary.exector.ShowUserInfoExector;

import java.util.HashMap;
import java.util.Map;

public class YaoWebConstants {

    public static final String GET_USERINFO = "getUserInfo";
    public static final String INVITE_JOIN_TEAM = "inviteJoinTeam";
    public static final String SHARE_INVITE_LINK = "shareInviteLink";
    public static final String GET_LOCAL_LANGUAGE = "getLocalLanguage";
    public static final String GET_VERSION = "getVersion";
    public static final String SHOW_PERSONAL_INFO = "showPersonalInfo";

    /**
     * Unlike the camel-case action names above, this value is snake-case and has no entry in
     * webActionMap, so looking it up there returns null.
     */
    public static final String OPEN_URL = "open_url";

    public static final String USER_AGENT = "app_Android";

    /**
     * These are header names; the three VALUE constants below pair with source, jibonchannel and
     * os, while appversion and packagename get no fixed value here.
     */
    public static final String APP_HEADER_VERSION_KEY = "appversion";
    public static final String APP_HEADER_JIBONCHANNEL_KEY = "jibonchannel";
    public static final String APP_HEADER_OS_KEY = "os";
    public static final String APP_HEADER_SOURCE_KEY = "source";
    public static final String APP_HEADER_PACKAGENAME_KEY = "packagename";

    public static final String APP_HEADER_SOURCE_VALUE = "app";
    public static final String APP_HEADER_JIBONCHANNEL_VALUE = "app";
    public static final String APP_HEADER_OS_VALUE = "Android";

    /**
     * Filled once at class load by an anonymous HashMap subclass. Keys are the six action
     * constants and values are raw executor classes. An unknown action returns null, and because
     * the map is public and mutable, callers can add or replace entries.
     */
    public static Map<String, Class> webActionMap = new HashMap<String, Class>(){
        {
            put(GET_USERINFO, GetUserInfoExector.class);
            put(INVITE_JOIN_TEAM, InviteJoinTeamExector.class);
            put(SHARE_INVITE_LINK, ShareInviteLinkExector.class);
            put(GET_LOCAL_LANGUAGE, GetLocalLanguageExector.class);
            put(GET_VERSION, GetVersionExector.class);
            put(SHOW_PERSONAL_INFO, ShowUserInfoExector.class);
        }
    };

}
