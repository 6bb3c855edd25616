/*
 * Hands the public userid to showPersonalInfo on a new instance of the executor class and returns
 * the reply, or an empty string when the class is null or any step throws.
 */
package com.zendaren.jibonweblibrary.exector;

import com.zendaren.jibonweblibrary.Interface.ZendaRenWebGetOutData;
import com.zendaren.jibonweblibrary.utils.LogUtil;

public class ShowUserInfoExector extends AbsBaseExector {
    /**
     * A null userid is passed through unchanged.
     */
    public String userid;

    @Override
    public String getSendH5ModelJson(Class<?> clazz) {
        if (clazz != null) {
            try {
                ZendaRenWebGetOutData data = (ZendaRenWebGetOutData) clazz.newInstance();
                String jsonData = data.showPersonalInfo(userid);
                LogUtil.i(TAG, "show info result :" + jsonData);
                return jsonData;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";

    }
}
