/*
 * Lists the calls the host app answers for the web page; most return a string, while openUrl
 * returns nothing.
 */
package com.zendaren.jibonweblibrary.Interface;

public interface ZendaRenWebGetOutData {

    String getUserInfo();

    String getVersion();

    String inviteJoinTeam(String content, String coverUrl, String linkUrl);

    String shareInviteLink(String content, String coverUrl, String linkUrl);

    String getLocalLanguage();

    void openUrl(String url);

    String showPersonalInfo(String userId);

}
