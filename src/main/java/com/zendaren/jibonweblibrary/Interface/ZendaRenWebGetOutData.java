package com.zendaren.jibonweblibrary.Interface;

/**
 * Host operations whose names match the action constants in YaoWebConstants.
 */
public interface ZendaRenWebGetOutData {

    String getUserInfo();

    String getVersion();

    String inviteJoinTeam(String action, String teamId, String teamName);

    String shareInviteLink(String title, String content, String thumbnail);

    String getLocalLanguage();

    void openUrl(String url);

    String showPersonalInfo(String msg);

}
