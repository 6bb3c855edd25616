/*
 * Calls inviteJoinTeam with the three public fields on a new instance of the executor class and
 * returns its result, or an empty string when the class is null or any step throws.
 */
package com.zendaren.jibonweblibrary.exector;

import com.zendaren.jibonweblibrary.Interface.ZendaRenWebGetOutData;
import com.zendaren.jibonweblibrary.utils.LogUtil;

public class InviteJoinTeamExector extends AbsBaseExector {
    /**
     * Read when the result is built, so set them before execute.
     */
    public String content;
    public String cover_url;
    public String link_url;

    @Override
    public String getSendH5ModelJson(Class<?> clazz) {
        if (clazz != null) {
            try {
                ZendaRenWebGetOutData data = (ZendaRenWebGetOutData) clazz.newInstance();
                String inviteResult = data.inviteJoinTeam(content, cover_url, link_url);
                LogUtil.i(TAG, "invite result :" + inviteResult);
                return inviteResult;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";

    }
}
